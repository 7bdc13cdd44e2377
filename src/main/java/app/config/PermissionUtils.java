package app.config;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.lorbedex.assistivetouch.ios.easytouch.ui.AppInPermissionActivity;
import com.lorbedex.assistivetouch.ios.easytouch.ui.TakeScreenShotActivity;

/**
 * Thin wrappers around platform permission, torch and notification calls, with no extra checks.
 */
public abstract class PermissionUtils {

    //MARK: Check Permission for Storage
    public static int checkStoragePermission(Activity context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as an int, not a boolean.
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //MARK: Check Permission for Media Location
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    //MARK: Check Permission for Storage
    public static int checkScreenShotStoragePermission(TakeScreenShotActivity context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //MARK: Create Action for Notification
    public static Notification.Action.Builder createNotificationAction(Icon icon, CharSequence title, PendingIntent pendingIntent) {
        // Returns the builder only; the caller must call build() before adding the action to a
        // notification.
        return new Notification.Action.Builder(icon, title, pendingIntent);
    }

    //MARK: Set Flashlight On
    public static void setTorchOn(CameraManager cameraManager,String cameraId) throws CameraAccessException {
        // Throws CameraAccessException if the camera is busy or disconnected; an unknown id or a
        // camera without a flash unit throws IllegalArgumentException.
        cameraManager.setTorchMode(cameraId, true);
    }

    //MARK: Request Permissions for AppInPermissionActivity
    public static void requestAppInPermissions(AppInPermissionActivity context, String[] permission) {
        // Both request helpers use request code 1, so results arrive with the same code and are
        // told apart only by the activity receiving them.
        context.requestPermissions(permission,1);
    }

    //MARK: Request Permission for TakeScreenShotActivity
    public static void requestScreenShotPermissions(TakeScreenShotActivity context, String[] permission) {
        context.requestPermissions(permission,1);
    }

    //MARK: Storage Permission Rationale
    public static boolean shouldShowStorageRationale(TakeScreenShotActivity context) {
        // True after an earlier denial; false before the first request and after a permanent
        // denial.
        return context.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //MARK: Check Permission for Bluetooth Connectivity
    public static int checkBluetoothConnectPermission(Activity context) {
        // BLUETOOTH_CONNECT is a runtime permission from Android 12 on.
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
    }

    //MARK: Set Flashlight Off
    public static void setTorchOff(CameraManager cameraManager,String cameraId) throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, false);
    }
}
