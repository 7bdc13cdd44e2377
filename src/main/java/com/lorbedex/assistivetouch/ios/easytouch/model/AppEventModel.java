package com.lorbedex.assistivetouch.ios.easytouch.model;

/**
 * An event for AppMainService: either an action name, or an app to launch (flag true opens its
 * store page instead).
 */
public class AppEventModel {

    public String action;
    public String pkg;
    public boolean launchable;
    public boolean flag;

    public AppEventModel(String action) {
        this.action = action;
        this.launchable = false;
    }

    public AppEventModel(String pkg, boolean flag) {
        this.pkg = pkg;
        this.flag = flag;
        this.launchable = true;
    }
}
