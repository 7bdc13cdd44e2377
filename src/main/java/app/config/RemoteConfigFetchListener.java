/*
 * Runs when a Firebase Remote Config task finishes. It reads three JSON string parameters from the
 * manager's remoteConfig, copies their fields into static AdConfig fields, and then invokes the
 * completion callback. The callback is invoked at the end of the success path and again from the
 * catch after any exception. A missing key or malformed JSON stops parsing at that point, so the
 * fields assigned before it keep their new values and the later ones keep their old ones.
 */
package app.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import app.datastore.FileProducer;
import app.lambdas.NoArgFunction;
import ads.AdConfig;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigFetchListener implements OnCompleteListener{
    public final RemoteConfigManager manager;
    public final NoArgFunction onFetchCompleted;

    /**
     * Accepts a FileProducer and stores it as a NoArgFunction, so FileProducer must implement that
     * interface.
     */
    public RemoteConfigFetchListener(RemoteConfigManager manager, FileProducer onFetchCompleted) {
        this.manager = manager;
        this.onFetchCompleted = onFetchCompleted;
    }
@Override
public void onComplete(Task task){
        RemoteConfigManager manager=this.manager;
        // These checks run outside the try, so a null field throws to the caller without invoking
        // the callback.
        Intrinsics.checkNotNullParameter(manager,"this$0");
        NoArgFunction onFRCFetchCompleted=this.onFetchCompleted;
        Intrinsics.checkNotNullParameter(onFRCFetchCompleted,"$onFRCFetchCompleted");
        Intrinsics.checkNotNullParameter(task,"task");
        try{
            boolean isSuccessful=task.isSuccessful();
            FirebaseRemoteConfig firebaseRemoteConfig=manager.remoteConfig;

        // fetchAndActivate only starts another asynchronous fetch, and its result is not awaited,
        // so the values read below are whatever is active at this moment.
        if(isSuccessful&&firebaseRemoteConfig!=null){
        firebaseRemoteConfig.fetchAndActivate();
        }

        String jsonApplicationParams=null;
        if(firebaseRemoteConfig !=null){

        // getString returns the active value, falling back to the defaults registered in
        // RemoteConfigManager.
        jsonApplicationParams=firebaseRemoteConfig.getString("APPLICATION_DETAILS_PARAMS");
        }
        // A null or non-JSON string makes this constructor throw, which sends control to the
        // catch.
        JSONObject jsonApplicationParams2=new JSONObject(jsonApplicationParams);
        // The IS_FORCE_UPDATE value is stored in showAdsOnStart; several keys below are also
        // stored under field names that differ from the key.
        AdConfig.showAdsOnStart=jsonApplicationParams2.getBoolean("IS_FORCE_UPDATE");
        String appVersion=jsonApplicationParams2.getString("LATEST_APP_VERSION");
        Intrinsics.checkNotNullExpressionValue(appVersion,"jsonApplicationParams.ge\u2026nts.P_LATEST_APP_VERSION)");
        AdConfig.configVersion=appVersion;

        String jsonAdsDetailsParams=null;
        if(firebaseRemoteConfig !=null){

        jsonAdsDetailsParams=firebaseRemoteConfig.getString("ADS_DETAILS_PARAMS_15");
        }
        JSONObject jsonAdsDetailsParams2=new JSONObject(jsonAdsDetailsParams);
        // Each getBoolean throws JSONException if its key is missing or not a boolean, which skips
        // every assignment after it.
        AdConfig.bannerEnabled=jsonAdsDetailsParams2.getBoolean("IS_SHOW_ADS");
        AdConfig.interstitialShowing=jsonAdsDetailsParams2.getBoolean("IS_ACTIVE_TEST_ADS");
        AdConfig.appOpenShowing=jsonAdsDetailsParams2.getBoolean("IS_ACTIVE_ADX");
        AdConfig.nativeEnabled=jsonAdsDetailsParams2.getBoolean("IS_ACTIVE_ADMOB");
        AdConfig.interstitialReady=jsonAdsDetailsParams2.getBoolean("IS_SHOW_APP_OPEN_ADS");
        AdConfig.rewardReady=jsonAdsDetailsParams2.getBoolean("IS_SHOW_ADS_ON_CLICKS");
        // The MIN_COUNT key goes to adsCountLimit and the MAX_COUNT key goes to adIntervalCount.
        AdConfig.adsCountLimit=jsonAdsDetailsParams2.getInt("CLICKS_AFTER_SHOW_ADS_MIN_COUNT");
        AdConfig.adIntervalCount=jsonAdsDetailsParams2.getInt("CLICKS_AFTER_SHOW_ADS_MAX_COUNT");
        // Read as a long, in milliseconds as the key name states.
        AdConfig.timeoutMillis=jsonAdsDetailsParams2.getLong("SPLASH_ADS_DELAYED_MILLI_SECONDS");
        AdConfig.consentGiven=jsonAdsDetailsParams2.getBoolean("IS_SHOW_WALLPAPER_BOTTOM_BANNER_ADS");
        AdConfig.bannerVisible=jsonAdsDetailsParams2.getBoolean("IS_PRE_LOAD_NATIVE_MAIN_SETTINGS");
        AdConfig.appOpenEnabled=jsonAdsDetailsParams2.getBoolean("IS_PRE_LOAD_NATIVE_WALLPAPER");
        AdConfig.nativeLoaded=jsonAdsDetailsParams2.getBoolean("IS_SHOW_NATIVE_ADS_BASED_ON_INTER_SHOWN");
        AdConfig.firstLaunch=jsonAdsDetailsParams2.getBoolean("IS_SHOW_UMP_OPTIONS_IN_SETTINGS");
        String adsUnitId=jsonAdsDetailsParams2.getString("ADS_UNIT_ID");
        Intrinsics.checkNotNullExpressionValue(adsUnitId,"jsonAdsDetailsParams.get\u2026sConstants.P_ADS_UNIT_ID)");
        AdConfig.appId=adsUnitId;
        String bannerAdsId=jsonAdsDetailsParams2.getString("BANNER_ADS_ID");
        Intrinsics.checkNotNullExpressionValue(bannerAdsId,"jsonAdsDetailsParams.get\u2026onstants.P_BANNER_ADS_ID)");
        // The value of BANNER_ADS_ID is stored in interstitialUnitId, and the next pair stores
        // INTERSTITIAL_ADS_ID in bannerUnitId.
        AdConfig.interstitialUnitId=bannerAdsId;
        String interstitialAdsId=jsonAdsDetailsParams2.getString("INTERSTITIAL_ADS_ID");
        Intrinsics.checkNotNullExpressionValue(interstitialAdsId,"jsonAdsDetailsParams.get\u2026ts.P_INTERSTITIAL_ADS_ID)");
        AdConfig.bannerUnitId=interstitialAdsId;
        String nativeAdsId=jsonAdsDetailsParams2.getString("NATIVE_ADS_ID");
        Intrinsics.checkNotNullExpressionValue(nativeAdsId,"jsonAdsDetailsParams.get\u2026onstants.P_NATIVE_ADS_ID)");
        AdConfig.nativeUnitId=nativeAdsId;
        String appOpenAdsId=jsonAdsDetailsParams2.getString("APP_OPEN_ADS_ID");
        Intrinsics.checkNotNullExpressionValue(appOpenAdsId,"jsonAdsDetailsParams.get\u2026stants.P_APP_OPEN_ADS_ID)");
        AdConfig.appOpenUnitId=appOpenAdsId;
        String rewardVideoAdsId=jsonAdsDetailsParams2.getString("REWARD_VIDEO_ADS_ID");
        Intrinsics.checkNotNullExpressionValue(rewardVideoAdsId,"jsonAdsDetailsParams.get\u2026ts.P_REWARD_VIDEO_ADS_ID)");
        // The value of REWARD_VIDEO_ADS_ID is stored in extraParams.
        AdConfig.extraParams=rewardVideoAdsId;
        String allAdsInfo=jsonAdsDetailsParams2.getString("ALL_ADS_INFO");
        // ALL_ADS_INFO is a JSON document held as a string inside the outer JSON, so it is parsed
        // a second time here.
        JSONObject jsonAdsInfoObject=new JSONObject(allAdsInfo);
        JSONArray jsonInterstitialAdsInfo=jsonAdsInfoObject.getJSONArray("INTERSTITIAL_ADS_INFO");
        Intrinsics.checkNotNullExpressionValue(jsonInterstitialAdsInfo,"jsonAdsInfoObject.getJSO\u2026.P_INTERSTITIAL_ADS_INFO)");
        // The JSONArray objects themselves are stored, so AdConfig holds the parsed arrays rather
        // than strings.
        AdConfig.interstitialOrder=jsonInterstitialAdsInfo;
        JSONArray jsonBannerAdsInfo=jsonAdsInfoObject.getJSONArray("BANNER_ADS_INFO");
        Intrinsics.checkNotNullExpressionValue(jsonBannerAdsInfo,"jsonAdsInfoObject.getJSO\u2026stants.P_BANNER_ADS_INFO)");
        AdConfig.bannerOrder=jsonBannerAdsInfo;
        JSONArray jsonNativeAdsInfo=jsonAdsInfoObject.getJSONArray("NATIVE_ADS_INFO");
        Intrinsics.checkNotNullExpressionValue(jsonNativeAdsInfo,"jsonAdsInfoObject.getJSO\u2026stants.P_NATIVE_ADS_INFO)");
        AdConfig.nativeOrder=jsonNativeAdsInfo;

        String jsonInHouseAdsDetailsParams=null;
        if(firebaseRemoteConfig !=null){

        jsonInHouseAdsDetailsParams=firebaseRemoteConfig.getString("IN_HOUSE_ADS_DETAILS_PARAMS");
        }
        // A third, independent parameter is parsed here, and IN_HOUSE_ADS_INFO must be a JSON
        // object, not a string.
        JSONObject jsonInHouseAdsDetailsParams2=new JSONObject(jsonInHouseAdsDetailsParams);
        JSONObject jsonInHouseAdsInfo=jsonInHouseAdsDetailsParams2.getJSONObject("IN_HOUSE_ADS_INFO");
        Intrinsics.checkNotNullExpressionValue(jsonInHouseAdsInfo,"jsonInHouseAdsDetailsPar\u2026ants.P_IN_HOUSE_ADS_INFO)");
        AdConfig.remoteConfig =jsonInHouseAdsInfo;
        AdConfig.remoteConfigLoaded =jsonInHouseAdsDetailsParams2.getBoolean("IS_SHOW_IN_HOUSE_MORE_APP_ADS");
        // Reached only when every key above was read successfully.
        onFRCFetchCompleted.invoke();
        }catch(Exception e2){
        // Prints the failure and still invokes the callback, so the caller continues with AdConfig
        // partly or not at all updated.
        e2.printStackTrace();
        onFRCFetchCompleted.invoke();
        }
        }
        }
