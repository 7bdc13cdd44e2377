package com.lorbedex.assistivetouch.ios.easytouch.model;

import java.util.Objects;

/**
 * One task of a panel: its title and its task id (TaskActions.createTaskModel lists the ids).
 * Stored with Gson by AppPrefs.
 */
public class AppTaskModel {

    public String name;
    public int type;

    public AppTaskModel() {
    }

    public AppTaskModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppTaskModel)) {
            return false;
        }
        AppTaskModel model = (AppTaskModel) other;
        return type == model.type && Objects.equals(name, model.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }
}
