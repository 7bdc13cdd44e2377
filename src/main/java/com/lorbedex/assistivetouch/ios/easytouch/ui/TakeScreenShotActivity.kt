/*
 * Asks for storage permission when needed, then requests screen-capture consent. Once consent is
 * given, it mirrors the default display into an ImageReader through a MediaProjection virtual
 * display. onCreate builds the target PNG path and either launches the consent intent itself or
 * leaves that to onRequestPermissionsResult. onActivityResult then creates the projection, sets up
 * the virtual display, starts the orientation listener and posts a step runnable before finishing.
 * The callback objects receive this activity, so its fields carry the capture state between them.
 * cropToContent is a standalone helper that trims a bitmap to its non-transparent bounds.
 */
package com.lorbedex.assistivetouch.ios.easytouch.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.view.Display
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.lorbedex.assistivetouch.ios.easytouch.R

import app.config.PermissionUtils

import app.ui.callbacks.ImageAvailableCallback
import app.ui.callbacks.ProjectionStopCallback
import app.ui.callbacks.ScreenOrientationListener
import app.ui.callbacks.ScreenStepRunnable

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Random

@Suppress("DEPRECATION")
class TakeScreenShotActivity : AppCompatActivity() {

    /**
     * Set in onCreate, and the !! in onActivityResult relies on that having happened.
     */
    var projectionManager: MediaProjectionManager? = null
    /**
     * Filled in onActivityResult before setUpVirtualDisplay, which passes it to
     * createVirtualDisplay.
     */
    var densityDpi: Int = 0
    /**
     * width and height are overwritten from the display size on each setUpVirtualDisplay call.
     */
    var width: Int = 0
    var height: Int = 0
    @JvmField
    var orientation: Int = 0
    @JvmField
    var screenDisplay: Display? = null
    var orientationListener: ScreenOrientationListener? = null
    @JvmField
    var imageReader: ImageReader? = null
    val virtualDisplayName = "sh_screenshot"

    // VIRTUAL_DISPLAY_FLAG_PUBLIC | VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
    val displayFlags = 9
    /**
     * Created in onCreate with no Looper argument, so it is bound to the thread that runs
     * onCreate. Image-available events and the step runnable are delivered through it.
     */
    var handler: Handler? = null
    @JvmField
    var virtualDisplay: VirtualDisplay? = null
    @JvmField
    var filePath: String? = null
    /**
     * Passed to startActivityForResult from both onCreate and onRequestPermissionsResult, and
     * matched in onActivityResult.
     */
    val requestCode = 100
    var mediaProjection: MediaProjection? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast below requires the layout's root view to be a LinearLayout.
        val view = layoutInflater.inflate(R.layout.activity_app_in_permission, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(view as LinearLayout)
        val apiVersion = Build.VERSION.SDK_INT
        projectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        handler = Handler()

        // Target folder is Pictures/<app name>/<screenshots string> in public external storage.
        // The return value of mkdirs is not checked.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            resources.getString(R.string.all_in_app_name) +
                File.separator +
                resources.getString(R.string.screenshots)
        )


        if (!folder.exists()) {
            folder.mkdirs()
        }


        // The timestamp is followed directly by a random number from 0 to 999 with no separator,
        // so the length of the name varies.
        filePath =
            folder.toString() +
                File.separator +
                "Screenshot_" +
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) +
                Integer.toString(Random().nextInt(1000)) +
                ".png"

        // startCapture becomes true only in the else branch: below API M, or when
        // WRITE_EXTERNAL_STORAGE is already granted. On API 22, for example, the whole condition
        // is false and capture starts at once.
        var startCapture = false
        var granted = true

        if (apiVersion >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val permissionNotGranted = java.util.ArrayList<String>()
            val rationalPermissions = java.util.ArrayList<String>()

            if (apiVersion >= Build.VERSION_CODES.M && PermissionUtils.checkScreenShotStoragePermission(
                    this
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionNotGranted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                // granted turns false only when PermissionUtils says no rationale should be shown.
                if (!PermissionUtils.shouldShowStorageRationale(this)) granted = false
            }

            if (!granted) rationalPermissions.add("PERMISSION_STORAGE")

            // Whether or not a rationale entry was recorded, the missing permissions are requested
            // through PermissionUtils. startCapture stays false, so capture waits for
            // onRequestPermissionsResult.
            if (!permissionNotGranted.isEmpty()) {
                if (!rationalPermissions.isEmpty()) {
                    if (apiVersion >= Build.VERSION_CODES.M) PermissionUtils.requestScreenShotPermissions(
                        this,
                        permissionNotGranted.toTypedArray()
                    )
                } else {
                    if (apiVersion >= Build.VERSION_CODES.M) PermissionUtils.requestScreenShotPermissions(
                        this,
                        permissionNotGranted.toTypedArray()
                    )
                }
            }
        } else {
            startCapture = true
        }

        if (startCapture) {
            // A failure to build or launch the consent intent is only printed, and the activity
            // stays open with no projection.
            try {
                val manager = projectionManager
                if (manager != null) {
                    startActivityForResult(
                        manager.createScreenCaptureIntent(),
                        requestCode
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Requires screenDisplay to be set, and onActivityResult sets it first. If mediaProjection is
     * null, virtualDisplay stays null but the reader and its listener are still created.
     */
    fun setUpVirtualDisplay() {
        val size = Point()
        screenDisplay!!.getSize(size)
        width = size.x
        height = size.y

        // The reader matches the display size in RGBA_8888 and holds at most 2 images at a time.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        virtualDisplay = mediaProjection?.createVirtualDisplay(
            virtualDisplayName, width, height,
            densityDpi, displayFlags, imageReader?.surface, null, null
        )
        // New frames reach ImageAvailableCallback on the handler's thread.
        imageReader?.setOnImageAvailableListener(ImageAvailableCallback(this), handler)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode) {
            // 0 is Activity.RESULT_CANCELED. Any other result code goes on to create the
            // projection, and intent!! then throws if no data came with it.
            if (resultCode != 0) {
                mediaProjection = projectionManager!!.getMediaProjection(resultCode, intent!!)
                if (mediaProjection != null) {
                    // densityDpi and screenDisplay must be assigned before setUpVirtualDisplay,
                    // which reads both of them.
                    densityDpi = resources.displayMetrics.densityDpi
                    screenDisplay = windowManager.defaultDisplay
                    mediaProjection?.registerCallback(ProjectionStopCallback(this), null)

                    setUpVirtualDisplay()

                    orientationListener = ScreenOrientationListener(this, this)
                    // The listener is enabled only when canDetectOrientation returns true.
                    if ((orientationListener as ScreenOrientationListener).canDetectOrientation()) (orientationListener as ScreenOrientationListener).enable()

                    // The runnable is posted before finish, so it runs later on the handler's
                    // thread, after the activity has started finishing.
                    handler!!.post(ScreenStepRunnable(this, 11))
                    Toast.makeText(this, "ScreenShot image save to gallery", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                    return
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Capture starts only for request code 1 with the first result granted. A denial or
            // any other code leaves the activity open with no capture.
            1 -> if (permissions.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    val manager = projectionManager
                    if (manager != null) {
                        startActivityForResult(
                            manager.createScreenCaptureIntent(),
                            this.requestCode
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Start index for scans and the "not found yet" marker for the bottom and right edges.
         */
        const val DEFAULT_VALUE = 0

        /**
         * Crops the bitmap to the bounds of its non-transparent pixels.
         */
        fun cropToContent(bitmap: Bitmap): Bitmap {
            // If every pixel is transparent, top and left stay -1 and createBitmap gets a negative
            // x, which throws IllegalArgumentException.
            val height = bitmap.height
            val width = bitmap.width

            // Get top
            var top = -1
            run {
                var y = DEFAULT_VALUE
                // Stops at the first row that holds a non-transparent pixel, row 0 included.
                while (y < height && top == -1) {
                    for (x in DEFAULT_VALUE until width) {
                        if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                            top = y
                            break
                        }
                    }
                    y++
                }
            }

            // Get bottom
            var bottom = DEFAULT_VALUE
            var y = height - 1
            // Scans upward from the last row and stops once bottom holds a nonzero row.
            while (y > -1 && bottom == DEFAULT_VALUE) {
                for (x in DEFAULT_VALUE until width) {
                    if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                        bottom = y
                        break
                    }
                }
                y--
            }

            // Get left
            var left = -1
            run {
                var x = DEFAULT_VALUE
                // Scans column by column, top to bottom within each column. y is shared with the
                // bottom scan and reset for every column.
                while (x < width && left == -1) {
                    y = DEFAULT_VALUE
                    while (y < height) {
                        if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                            left = x
                            break
                        }
                        y++
                    }
                    x++
                }
            }

            // Get right
            var right = DEFAULT_VALUE
            var x = width - 1
            // Scans from the last column leftward and stops once right holds a nonzero column.
            // Each column is scanned top to bottom.
            while (x > -1 && right == DEFAULT_VALUE) {
                y = DEFAULT_VALUE
                while (y < height) {
                    if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                        right = x
                        break
                    }
                    y++
                }
                x--
            }
            // The bounds are inclusive. Example: left 5, right 15, top 10, bottom 20 gives an 11x11
            // crop at (5, 10).
            return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
        }
    }
}
