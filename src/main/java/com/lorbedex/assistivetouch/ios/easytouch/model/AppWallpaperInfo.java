package com.lorbedex.assistivetouch.ios.easytouch.model;

import java.util.Objects;

/** One wallpaper of the wallpaper screen: its image address, list index and drawable. */
public class AppWallpaperInfo {

    public String url;
    public int index;
    public int resId;

    public AppWallpaperInfo(String url, int index, int resId) {
        this.url = url;
        this.index = index;
        this.resId = resId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppWallpaperInfo)) {
            return false;
        }
        AppWallpaperInfo info = (AppWallpaperInfo) other;
        return index == info.index && resId == info.resId && Objects.equals(url, info.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, index, resId);
    }
}
