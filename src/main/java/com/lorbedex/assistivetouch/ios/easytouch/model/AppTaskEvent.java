package com.lorbedex.assistivetouch.ios.easytouch.model;

/** An event for CustomAccessibilityService: the global action to perform. */
public class AppTaskEvent {

    public String action;

    public AppTaskEvent(String action) {
        this.action = action;
    }
}
