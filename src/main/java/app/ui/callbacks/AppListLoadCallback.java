/*
 * Takes a loaded app list, replaces the activity's arrAppsList contents with it, sorts the items
 * by label ignoring case, then asks the activity to redraw.
 */
package app.ui.callbacks;

import app.config.ItemsCallback;
import com.lorbedex.assistivetouch.ios.easytouch.ui.SelectAppListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AppListLoadCallback
implements ItemsCallback {
    public final SelectAppListActivity activity;

    public AppListLoadCallback(SelectAppListActivity selectAppListActivity) {
        this.activity = selectAppListActivity;
    }

    @Override
    public void onItemsLoaded(List list) {
        // A null list leaves the current items and the display untouched.
        if (list != null) {
            SelectAppListActivity selectAppListActivity = this.activity;
            selectAppListActivity.arrAppsList.clear();
            ArrayList arrayList = selectAppListActivity.arrAppsList;
            arrayList.addAll((Collection) list);
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            // Mode 1 casts each element to ApkInfoModel, so every item must be one and must have a
            // non-null label.
            Collections.sort(arrayList, new ApkNameComparator(comparator, 1));
            selectAppListActivity.updateList();
        }
    }
}
