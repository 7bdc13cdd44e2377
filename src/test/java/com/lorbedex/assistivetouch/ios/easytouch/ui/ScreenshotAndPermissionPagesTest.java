package com.lorbedex.assistivetouch.ios.easytouch.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Surface;
import android.widget.CheckBox;

import com.lorbedex.assistivetouch.ios.easytouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 13, 18 and 19: screenshot capture, the in-app permission page, the accessibility disclosure. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotAndPermissionPagesTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void capturedFrameIsSavedAsPngAtFilePath() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TakeScreenShotActivity activity = Robolectric.buildActivity(TakeScreenShotActivity.class).setup().get();
        // What onActivityResult does once the projection is granted, without a projection: the
        // reader is set up and listens on the main thread.
        activity.screenDisplay = activity.getWindowManager().getDefaultDisplay();
        activity.setUpVirtualDisplay();

        Surface surface = activity.imageReader.getSurface();
        Canvas canvas = surface.lockHardwareCanvas();
        canvas.drawColor(Color.rgb(200, 30, 60));
        surface.unlockCanvasAndPost(canvas);
        shadowOf(Looper.getMainLooper()).idle();

        File png = new File(activity.filePath);
        assertTrue(png.getPath(), png.getName().endsWith(".png") && png.isFile());
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        assertEquals(activity.getWidth(), saved.getWidth());
        assertEquals(activity.getHeight(), saved.getHeight());
        assertEquals(Color.rgb(200, 30, 60), saved.getPixel(saved.getWidth() - 1, saved.getHeight() / 2));
    }

    @Test
    public void permissionPageRequestsThePermissionItsTypeNames() {
        String[][] cases = {
                {"PERMISSION_CAMERA", Manifest.permission.CAMERA},
                {"PERMISSION_BLUETOOTH", Manifest.permission.BLUETOOTH_CONNECT},
        };
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInPermissionActivity.class)
                    .putExtra("PERMISSION_PAGE_TYPE", c[0]);
            AppInPermissionActivity activity = Robolectric.buildActivity(AppInPermissionActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{c[1]}, request.requestedPermissions);
            assertEquals(1, request.requestCode);

            activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void disclosureNeedsTheCheckboxBeforeOpeningAccessibilitySettings() {
        AskAccessibilityPermissionActivity activity = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnAllow).performClick();
        assertEquals(activity.getString(R.string.msg_agree_to_accessibility), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.chkAgree)).setChecked(true);
        dialog.findViewById(R.id.btnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
