/*
 * Holds the ad module's global state as public static fields, which other classes read and write
 * directly: on/off and ready flags for each ad format, ad unit identifiers, a timeout, ordering
 * arrays and a remote configuration object. The only behaviour is the static initializer. Every
 * value is shared across the whole process.
 */
package ads;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declared abstract, so it cannot be instantiated and serves only as a holder for the static
 * fields.
 */
public abstract class AdConfig {

    public static boolean bannerEnabled = true;
    public static boolean showAdsOnStart;
    /**
     * Starts at -1 until something assigns it.
     */
    public static int adsCountLimit = -1;
    public static boolean nativeEnabled = true;
    public static boolean interstitialReady = true;
    public static boolean rewardReady = true;
    public static boolean consentGiven;
    public static boolean bannerVisible = true;
    public static boolean adsEnabled;
    public static boolean appOpenReady;
    public static boolean appOpenEnabled = true;
    public static boolean nativeLoaded = true;
    public static boolean interstitialShowing;
    public static boolean appOpenShowing;

    static {
        // Static members initialize in textual order, so this runs before timeoutMillis and every
        // field below it are assigned. Anything the AdUtils constructor reads from those fields
        // still holds its default of 0, null or false.
        new AdUtils();
    }

    public static long timeoutMillis = 3000;

    /**
     * These identifiers are final constants, unlike the unit id fields below, which are non-final
     * and can be reassigned at runtime.
     */
    public static final String testAppId = "ca-app-pub-3940256099942544~3347511713";
    public static final String testBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static final String testInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String testNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static final String testAppOpenId = "ca-app-pub-3940256099942544/3419835294";
    public static final String testRewardId = "ca-app-pub-3940256099942544/5224354917";

    public static String appId = "YOUR_ADMOB_APP_ID";
    public static String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String appOpenUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String extraParams = "";
    public static String configVersion = "1.0";

    /**
     * The ordering arrays start empty rather than null, so readers can iterate them without a null
     * check.
     */
    public static JSONArray bannerOrder = new JSONArray();
    public static JSONArray interstitialOrder = new JSONArray();
    public static JSONArray nativeOrder = new JSONArray();

    /**
     * Starts as an empty object, so lookups on it work before any remote values arrive.
     */
    public static JSONObject remoteConfig = new JSONObject();
    // IS_SHOW_IN_HOUSE_MORE_APP_ADS: the more-apps list from remoteConfig is shown
    public static boolean remoteConfigLoaded;

    /**
     * Starts at -1, which is outside every valid array index.
     */
    public static int lastAdIndex = -1;
    public static int adIntervalCount = 3;

    public static boolean testMode;
    public static boolean firstLaunch;
}
