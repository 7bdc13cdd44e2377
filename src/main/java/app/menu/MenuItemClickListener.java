package app.menu;

import android.view.View;

import com.lorbedex.assistivetouch.ios.easytouch.model.AppWallpaperInfo;

/**
 * Cell click of a list adapter; kind 1 is a wallpaper cell of WallpaperAdapter: the cell becomes
 * the only selection, the list repaints and the adapter's callback gets (index, item).
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final int index;
    public final AppWallpaperInfo item;
    public final int kind;

    public MenuItemClickListener(WallpaperAdapter adapter, int index, AppWallpaperInfo item, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                WallpaperAdapter wallpaperAdapter = this.adapter;
                wallpaperAdapter.selections.clear();
                wallpaperAdapter.selections.put(index, item);
                wallpaperAdapter.notifyDataSetChanged();
                wallpaperAdapter.callback.invoke(index, item);
                return;
            default:
                return;
        }
    }
}
