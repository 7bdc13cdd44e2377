/*
 * Parcelable record describing an app, installed or promoted. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two must change together, because a Parcel carries no field names and a mismatch
 * silently shifts every later value. Each boolean travels as a single byte.
 */
package com.lorbedex.assistivetouch.ios.easytouch.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.ApplicationInfoModelCreator;

public final class ApplicationInfoModel implements Parcelable {
    public String packageName;
    public String appName;
    public String activityName;
    public String versionName;
    public boolean isSystemApp;
    public boolean isEnabled;
    public int versionCode;
    public int flags;
    public String category;
    public int uid;
    public String installer;
    // A promoted app from the remote "more apps" list: its icon address and "ADS_APP".
    public String iconUrl;
    public String appType;

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel.
     */
    public static final ApplicationInfoModelCreator CREATOR = new ApplicationInfoModelCreator();

    /**
     * For building instances field by field; every field starts as null, false or 0.
     */
    public ApplicationInfoModel() {
    }

    public ApplicationInfoModel(Parcel parcel) {
        packageName = parcel.readString();
        appName = parcel.readString();
        activityName = parcel.readString();
        versionName = parcel.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        isSystemApp = parcel.readByte() != 0;
        isEnabled = parcel.readByte() != 0;
        versionCode = parcel.readInt();
        flags = parcel.readInt();
        category = parcel.readString();
        uid = parcel.readInt();
        installer = parcel.readString();
        iconUrl = parcel.readString();
        appType = parcel.readString();
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.appName);
        parcel.writeString(this.activityName);
        parcel.writeString(this.versionName);
        parcel.writeByte((byte) (this.isSystemApp ? 1 : 0));
        parcel.writeByte((byte) (this.isEnabled ? 1 : 0));
        parcel.writeInt(this.versionCode);
        parcel.writeInt(this.flags);
        parcel.writeString(this.category);
        parcel.writeInt(this.uid);
        parcel.writeString(this.installer);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.appType);
    }
}
