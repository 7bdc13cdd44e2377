package app.config;

/**
 * The overlay host the floating views are given; AppMainService implements it, and the views cast
 * it back to AppMainService to reach its overlay methods.
 */
public interface AppMainListener {
}
