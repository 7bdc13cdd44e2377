/*
 * Keeps one Context and, when a camera is found, the CameraManager and the first camera id, all
 * set once in the constructor. The flash methods only act when both camera values are present and
 * update isFlashOn after the torch call returns. Rotation reads and then writes the system
 * setting, and Bluetooth needs no instance state. Every toggle catches and prints its own
 * exceptions, so callers never see a failure.
 */
package app.config;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;

/**
 * Device toggles used by the overlay panels: Bluetooth, auto-rotation (ACCELEROMETER_ROTATION,
 * needs the write-settings grant) and the flashlight. isFlashOn mirrors the system torch state
 * through TorchStateCallback.
 */
public final class ControlCenterUtils {
    public final Context context;
    public boolean isFlashOn;
    public CameraManager cameraManager;
    /**
     * Stays null when the camera service is missing, no camera is listed or the lookup throws; the
     * flash methods then do nothing.
     */
    public String cameraId;

    public ControlCenterUtils(Context context) {
        this.context = context;
        try {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                String[] ids = cameraManager.getCameraIdList();
                if (ids.length > 0) {
                    // Only the first listed camera is used; with an empty list cameraId stays
                    // null.
                    cameraId = ids[0];
                }
                // With a null handler the torch callbacks arrive on the looper of the thread that
                // runs this constructor.
                cameraManager.registerTorchCallback(new TorchStateCallback(this), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Switches the default Bluetooth adapter to the opposite state; no adapter, nothing happens. */
    public static void toggleBluetooth() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return;
            }
            if (adapter.isEnabled()) {
                adapter.disable();
            } else {
                adapter.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAutoRotateEnabled() {
        ContentResolver resolver = context.getContentResolver();
        // A missing setting reads as 0, and only exactly 1 counts as on.
        return Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** Flips auto-rotation; without the write-settings grant the error is printed and nothing changes. */
    public void toggleRotation() {
        try {
            // The new value is the inverse of the current one: 1 writes 0, and 0 or a missing
            // setting writes 1.
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                    isAutoRotateEnabled() ? 0 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOnFlash() {
        try {
            if (cameraManager != null && cameraId != null) {
                PermissionUtils.setTorchOn(cameraManager, cameraId);
                // Set only after setTorchOn returns, so a thrown error leaves the flag unchanged.
                isFlashOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnOffFlash() {
        try {
            if (cameraManager != null && cameraId != null) {
                PermissionUtils.setTorchOff(cameraManager, cameraId);
                // As in turnOnFlash, a throw from setTorchOff leaves isFlashOn as it was.
                isFlashOn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
