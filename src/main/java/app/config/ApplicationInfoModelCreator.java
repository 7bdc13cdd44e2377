/*
 * Parcelable creator that rebuilds ApplicationInfoModel from a Parcel and allocates correctly
 * typed arrays for Android's unparcelling of lists and arrays.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedex.assistivetouch.ios.easytouch.extensions.ApplicationInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationInfoModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ApplicationInfoModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApplicationInfoModel[i];
    }
}
