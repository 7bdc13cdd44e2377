/*
 * Orders ApkInfoModel objects by their label text and hands the string comparison to the wrapped
 * comparator. The mode picks a switch branch, but in every branch both labels must be non-null or
 * Intrinsics.checkNotNull throws.
 */
package app.ui.callbacks;

import com.lorbedex.assistivetouch.ios.easytouch.model.ApkInfoModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ApkNameComparator
implements Comparator {
    /**
     * Selects the switch branch: 0 and 1 cast directly, and any other value goes through the
     * default branch.
     */
    public final int mode;
    /**
     * Compares the two label strings. With String.CASE_INSENSITIVE_ORDER, "camera" against
     * "Browser" gives a positive value, so "Browser" sorts first.
     */
    public final Comparator comparator;

    public ApkNameComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int n = this.mode;
        Comparator comparator = this.comparator;
        String otherName = null;
        switch (n) {
            default: {
                // Modes other than 0 and 1 accept null models
                ApkInfoModel model = (ApkInfoModel) first;
                String name;
                if (model != null) {
                    name = model.label;
                } else {
                    name = null;
                }
                // A null model leaves name null, so this check throws a NullPointerException
                // rather than comparing.
                Intrinsics.checkNotNull(name);
                ApkInfoModel otherModel = (ApkInfoModel) second;
                if (otherModel != null) {
                    otherName = otherModel.label;
                }
                Intrinsics.checkNotNull(otherName);
                return comparator.compare(name, otherName);
            }
            case 1: {
                String name = ((ApkInfoModel) first).label;
                Intrinsics.checkNotNull(name);
                otherName = ((ApkInfoModel) second).label;
                Intrinsics.checkNotNull(otherName);
                return comparator.compare(name, otherName);
            }
            case 0: 
        }
        // Case 0 falls through its empty label to this code, which matches case 1.
        String name = ((ApkInfoModel) first).label;
        Intrinsics.checkNotNull(name);
        otherName = ((ApkInfoModel) second).label;
        Intrinsics.checkNotNull(otherName);
        return comparator.compare(name, otherName);
    }
}
