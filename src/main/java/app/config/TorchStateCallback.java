package app.config;

import android.hardware.camera2.CameraManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mirrors the system torch state into the owner, so isFlashOn also follows changes made outside
 * this app.
 */
public final class TorchStateCallback extends CameraManager.TorchCallback {
    public final ControlCenterUtils owner;
    public TorchStateCallback(ControlCenterUtils controlCenterUtils) {

        owner = controlCenterUtils;
    }

    @Override
    public void onTorchModeChanged(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "cameraId");
        super.onTorchModeChanged(str, z);
        // Every camera id writes the same flag, so with several flash units the latest report
        // wins.
        owner.isFlashOn = z;
    }
}
