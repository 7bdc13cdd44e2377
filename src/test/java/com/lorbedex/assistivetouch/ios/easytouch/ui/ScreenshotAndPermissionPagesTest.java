/*
 * Robolectric tests for three screens. The first traces a "Screenshot" bus event through the main
 * service to TakeScreenShotActivity, feeds it a media projection consent and saves a hand-built
 * frame as a PNG registered with the media scanner. The second checks that the in-app permission
 * page requests the one permission named by its type and finishes once it is granted. The third
 * checks that the accessibility disclosure opens the system settings only after its checkbox is
 * ticked. frame() and projectionIntent() supply the Image and the consent result that Robolectric
 * cannot produce.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Looper;
import android.widget.CheckBox;

import com.lorbedex.assistivetouch.ios.easytouch.R;
import com.lorbedex.assistivetouch.ios.easytouch.model.AppEventModel;
import com.lorbedex.assistivetouch.ios.easytouch.service.AppMainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import app.assistive.tasks.TaskActions;
import app.config.EventManager;
import app.ui.callbacks.ImageAvailableCallback;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Screenshot capture, the in-app permission page, the accessibility disclosure. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotAndPermissionPagesTest {

    /** A 3x2 RGBA frame whose rows carry one pixel of padding, as an ImageReader hands it over. */
    private static Image frame() {
        // Each row takes (3 + 1) × 4 = 16 bytes: 12 bytes of pixels plus 4 of padding, so a reader
        // must step by rowStride and not by width × 4. The buffer holds 32 bytes.
        int width = 3, height = 2, rowStride = (width + 1) * 4;
        ByteBuffer buffer = ByteBuffer.allocate(rowStride * height);
        for (int y = 0; y < height; y++) {
            for (int i = 0; i < rowStride; i++) {
                // Equal R, G, B and A bytes: one grey per row, zero in the padding.
                buffer.put((byte) (i < width * 4 ? (y == 0 ? 0x40 : 0xC0) : 0));
            }
        }
        // Rewinds the buffer so that reading starts at byte 0 and not after the last put.
        buffer.rewind();
        // A single plane with a pixel stride of 4, one byte for each of R, G, B and A.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 4; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
        // close does nothing, since the frame holds only the heap buffer.
        return new Image() {
            @Override public int getFormat() { return PixelFormat.RGBA_8888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Image.Plane[] getPlanes() { return new Image.Plane[]{plane}; }
            @Override public void close() { }
        };
    }

    /** The consent's result as the system hands it over: the projection's binder in an extra. */
    private static Intent projectionIntent() {
        // The proxy answers asBinder with this binder and returns null for every other method.
        // attachInterface makes a lookup by the IMediaProjection descriptor on the binder return
        // the proxy, without any cross-process call.
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? binder : null);
        binder.attachInterface(projection, IMediaProjection.class.getName());
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
    }

    @Test
    public void screenshotEventCapturesTheScreenAndSavesTheFrameAsPng() throws Exception {
        // Storage permission is granted before the capture starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The service subscribes on the io scheduler; it runs at once here, as in the service tests.
        EventManager.instance = null;
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        Intent started;
        // The finally block restores the hooks and clears the bus even if creation or posting
        // throws, so later tests do not inherit them.
        try {
            AppMainService service = Robolectric.buildService(AppMainService.class).create().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Posted only after the first idle, once the service is subscribed.
            TaskActions.getEventTracker().post(new AppEventModel("Screenshot"));
            shadowOf(Looper.getMainLooper()).idle();
            // The service starts the capture activity, and its intent is used below to build that
            // activity.
            started = shadowOf(service).getNextStartedActivity();
        } finally {
            RxJavaHooks.reset();
            EventManager.instance = null;
        }
        assertEquals(TakeScreenShotActivity.class.getName(), started.getComponent().getClassName());
        TakeScreenShotActivity activity = Robolectric.buildActivity(TakeScreenShotActivity.class, started).setup().get();

        // Setup asks for projection consent with code 100, and the result is fed back carrying the
        // fake projection.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, consent.requestCode);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, projectionIntent());
        // After consent, the virtual display draws into the image reader's surface, and the
        // reader's listener is an ImageAvailableCallback.
        assertNotNull(activity.virtualDisplay);
        assertSame(activity.imageReader.getSurface(), activity.virtualDisplay.getSurface());
        assertTrue(ReflectionHelpers.getField(activity.imageReader, "mListener") instanceof ImageAvailableCallback);

        // Robolectric's Image has no planes, so the frame is handed to the capture's callback.
        new ImageAvailableCallback(activity).saveFrame(frame());

        // The saved PNG is 3 by 2, so the padding bytes were dropped. getRGB packs ARGB, and all
        // four channels of row 0 are 0x40, which gives 0x40404040; row 1 gives 0xC0C0C0C0.
        assertTrue(activity.filePath.endsWith(".png"));
        BufferedImage png = ImageIO.read(new File(activity.filePath));
        assertEquals(3, png.getWidth());
        assertEquals(2, png.getHeight());
        for (int x = 0; x < 3; x++) {
            assertEquals(0x40404040, png.getRGB(x, 0));
            assertEquals(0xC0C0C0C0, png.getRGB(x, 1));
        }
        // The saved path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(activity.filePath));

        // A crop to the content keeps its edge rows and columns, the first and the last.
        Bitmap opaque = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // A fully red 4 by 3 bitmap has content everywhere, so the crop must keep all 4 columns
        // and 3 rows.
        opaque.eraseColor(Color.RED);
        Bitmap cropped = TakeScreenShotActivity.Companion.cropToContent(opaque);
        assertEquals(4, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
    }

    @Test
    public void permissionPageRequestsThePermissionItsTypeNames() {
        // Each case pairs a page-type extra with the single permission that type must request.
        String[][] cases = {
                {"PERMISSION_CAMERA", Manifest.permission.CAMERA},
                {"PERMISSION_BLUETOOTH", Manifest.permission.BLUETOOTH_CONNECT},
        };
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppInPermissionActivity.class)
                    .putExtra("PERMISSION_PAGE_TYPE", c[0]);
            // Setup requests that permission alone with code 1, and a granted result finishes the
            // page.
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
        // The disclosure dialog is already showing once setup returns.
        AskAccessibilityPermissionActivity activity = Robolectric.buildActivity(AskAccessibilityPermissionActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Without the checkbox, Allow shows the toast, starts nothing and leaves the dialog open.
        dialog.findViewById(R.id.btnAllow).performClick();
        assertEquals(activity.getString(R.string.msg_agree_to_accessibility), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.chkAgree)).setChecked(true);
        // With the box checked, Allow opens the accessibility settings action once the looper
        // idles, and the activity finishes.
        dialog.findViewById(R.id.btnAllow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
