package com.lorbedex.assistivetouch.ios.easytouch.model;

import android.graphics.drawable.Drawable;

/**
 * One slot of the favourites grid. type 0 is an installed app, 1 the centre "back" cell and 2 a
 * promoted app opened in the store. Stored with Gson by AppPrefs; the icon is not stored.
 */
public class ApkInfoModel {

    public int type;
    public transient Drawable icon;
    public String packageName;
    public String label;
    public String path;

    public ApkInfoModel() {
    }

    /** The centre "back" cell of the favourites grid. */
    public ApkInfoModel(int flags) {
        this.type = 1;
    }
}
