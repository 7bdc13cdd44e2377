/*
 * Passes the adapter's activity and the row model's package name to TaskActions.openStoreListing
 * whenever the row is tapped.
 */
package app.menu;

import android.view.View;

import com.lorbedex.assistivetouch.ios.easytouch.extensions.ApplicationInfoModel;

import app.assistive.tasks.TaskActions;

/**
 * Click on a more-apps row (kind 2): opens the promoted app's store page.
 */
public final class MoreAppClickListener implements View.OnClickListener {
    public final int kind;
    public final AdsMoreAppsAdapter adapter;
    public final ApplicationInfoModel model;

    public MoreAppClickListener(int kind, AdsMoreAppsAdapter adapter, ApplicationInfoModel model) {
        this.kind = kind;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Each row needs its own listener, because the model, and so the package name, is fixed at
        // construction.
        TaskActions.openStoreListing(this.adapter.activity, this.model.packageName);
    }
}
