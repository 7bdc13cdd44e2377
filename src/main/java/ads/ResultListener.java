/*
 * Callback that receives one boolean outcome; FullScreenAdCallback passes true on dismissal and
 * false on a failure to show.
 */
package ads;

public interface ResultListener {
    void onResult(boolean result);
}
