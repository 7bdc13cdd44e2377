package app.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps (MAIN/LAUNCHER) off the main thread as type 0 ApkInfoModel entries,
 * keeps them in loadedApps for later pickers and hands them to the callback on the main thread.
 */
public final class AppLoadTask extends AsyncTask<Void, Void, List<ApkInfoModel>> {
    /** Apps of the last finished load; empty until one finishes. */
    public static ArrayList loadedApps = new ArrayList();

    public final Activity activity;
    public final ItemsCallback callback;

    public AppLoadTask(Activity activity, ItemsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected List<ApkInfoModel> doInBackground(Void... voids) {
        PackageManager packageManager = this.activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ApkInfoModel> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            if (isCancelled()) {
                break;
            }
            ApkInfoModel model = new ApkInfoModel();
            model.type = 0;
            model.packageName = info.activityInfo.packageName;
            model.label = String.valueOf(info.loadLabel(packageManager));
            // The APK path: a row without its icon reads it back from this file.
            model.path = info.activityInfo.applicationInfo != null ? info.activityInfo.applicationInfo.sourceDir : null;
            model.icon = info.loadIcon(packageManager);
            apps.add(model);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<ApkInfoModel> apps) {
        loadedApps = new ArrayList(apps);
        if (this.callback != null) {
            this.callback.onItemsLoaded(apps);
        }
    }
}
