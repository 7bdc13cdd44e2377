// Stands in for androidx.viewbinding:viewbinding (ViewBindings), which is not served here.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Only the member the app calls: a child lookup below the given root. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Like View.findViewById, but never matches the root view itself. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
