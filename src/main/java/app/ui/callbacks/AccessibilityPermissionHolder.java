/*
 * Holds one AskAccessibilityPermissionActivity reference, set once by the constructor and never
 * reassigned.
 */
package app.ui.callbacks;

import com.lorbedex.assistivetouch.ios.easytouch.ui.AskAccessibilityPermissionActivity;

public final class AccessibilityPermissionHolder {

    public final AskAccessibilityPermissionActivity activity;

    public AccessibilityPermissionHolder(AskAccessibilityPermissionActivity activity) {
        this.activity = activity;
    }

}
