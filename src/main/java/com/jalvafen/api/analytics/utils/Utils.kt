package com.jalvafen.api.analytics.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.Surface
import android.view.WindowInsets

import com.google.gson.Gson
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.SensorData
import com.jalvafen.api.analytics.model.AnalyticsErrorLog
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.model.PostPayLoad
import com.jalvafen.api.analytics.model.ScreenOrientationSession

import java.io.DataOutputStream
import java.io.File
import java.util.UUID

object Utils {
    // Treated as rooted when the su binary can be run
    @JvmStatic
    val isDeviceRooted: Boolean
        get() {
            // Any exception from starting or talking to su, such as the binary being absent,
            // yields false.
            try {
                val p = Runtime.getRuntime().exec("su", null, File("/"))
                val os = DataOutputStream(p.outputStream)
                // The trailing exit ends the shell so waitFor below returns instead of blocking.
                os.writeBytes("pwd\n")
                os.writeBytes("exit\n")
                os.flush()
                p.waitFor()
                p.destroy()
                return true
            } catch (e: Exception) {
                return false
            }
        }

    @JvmStatic
    fun logError(className: String, exception: Exception) {
        // Throws if sessionMap is null; entries are keyed by the caller's class name.
        AnalyticsConstants.sessionMap!!.put(
            className,
            AnalyticsErrorLog(exception.toString(), exception.localizedMessage)
        )
    }

    @JvmStatic
    fun generateUuid(): String {
        // Removing the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    @JvmStatic
    fun populateSensorData(formSession: FormSession, context: Context) {
        // A failure partway leaves the flags already copied in place and the rest unchanged.
        try {
            val sensorData = SensorData.getInstance(context)
            formSession.isGyroscope = sensorData.gyroscopeActive
            formSession.isAccelerometer = sensorData.accelerometerActive
            formSession.isMagnetometer = sensorData.magnetometerActive
            formSession.isDeviceMotion = sensorData.deviceMotionActive
        } catch (e: Exception) {
            logError("Utils", e)
        }
    }

    @JvmStatic
    fun addScreenOrientation(
        formSessionInstance: FormSession?,
        context: Activity
    ) {
        if (formSessionInstance != null) {
            // The list is created on first use so the add at the end always has a target.
            if (formSessionInstance.screenOrientationSessions == null) {
                formSessionInstance.screenOrientationSessions = ArrayList<ScreenOrientationSession>()
            }
            val screenOrientationSession = ScreenOrientationSession(0L)
            screenOrientationSession.screen_orientation_timestamp = 0L
            screenOrientationSession.screen_orientation = null
            screenOrientationSession.screen_orientation_session_id = null

            val manager = context.windowManager
            val rotation: Int?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val display = context.display
                rotation = display?.rotation
            } else {
                rotation = manager.getDefaultDisplay().rotation
            }

            val width: Int
            val height: Int

            // Here the size excludes navigation bar and cutout insets, e.g. 1080x2400 bounds with
            // top 80 and bottom 120 give 1080x2200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val currentWindowMetrics = manager.getCurrentWindowMetrics()
                val windowInsets = currentWindowMetrics.getWindowInsets()
                val insets =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom
                val b = currentWindowMetrics.getBounds()
                val size = Size(b.width() - insetsWidth, b.height() - insetsHeight)
                height = size.height
                width = size.width
            } else {
                val size = DisplayMetrics()
                manager.getDefaultDisplay().getMetrics(size)
                height = size.heightPixels
                width = size.widthPixels
            }

            // The name depends on whether the screen's longer side agrees with the rotation
            var screenOrientationName: String?
            if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && (height > width) || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && (width > height)) {
                when (rotation) {
                    Surface.ROTATION_0 -> screenOrientationName = "PORTRAIT"
                    Surface.ROTATION_90 -> screenOrientationName = "LANDSCAPE"
                    Surface.ROTATION_180 -> screenOrientationName = "REVERSE_PORTRAIT"
                    Surface.ROTATION_270 -> screenOrientationName = "REVERSE_LANDSCAPE"
                    else -> screenOrientationName = "SCREEN_ORIENTATION_PORTRAIT"
                }
            } else {
                // Reached on a mismatch, a square screen or a null rotation; names shift by 90
                // degrees, so rotation 0 with width greater than height gives LANDSCAPE, and null
                // gives SCREEN_ORIENTATION_LANDSCAPE.
                when (rotation) {
                    Surface.ROTATION_0 -> screenOrientationName = "LANDSCAPE"
                    Surface.ROTATION_90 -> screenOrientationName = "PORTRAIT"
                    Surface.ROTATION_180 -> screenOrientationName = "REVERSE_LANDSCAPE"
                    Surface.ROTATION_270 -> screenOrientationName = "REVERSE_PORTRAIT"
                    else -> screenOrientationName = "SCREEN_ORIENTATION_LANDSCAPE"
                }
            }

            screenOrientationSession.screen_orientation = screenOrientationName
            screenOrientationSession.screen_orientation_timestamp = System.currentTimeMillis()
            screenOrientationSession.screen_orientation_session_id = generateUuid()
            formSessionInstance.screenOrientationSessions?.add(screenOrientationSession)
        }
    }

    /**
     * Get Clipboard data for the app
     */
    @JvmStatic
    fun getClipboardText(context: Context): String? {
        try {
            val clipboard = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = clipboard.primaryClip
            // Only the first clip item is read; an empty clip or an item without text returns
            // null.
            if (clip != null && clip.getItemCount() > 0) {
                val pasteData = clip.getItemAt(0)

                if (pasteData.text != null) {
                    return pasteData.text.toString()
                }
            }
        } catch (e: Exception) {
            logError("Utils", e)
        }

        return null
    }

    // build json payload
    @JvmStatic
    fun buildPostPayload(): String? {
        var post: PostPayLoad? = PostPayLoad()
        post!!.deviceData = null
        post.formData = null
        post.merchantId = null


        if (AnalyticsConstants.collectionDone) {
            val currentSession = AnalyticsConstants.formSession
        }

        // The shared session is taken here and cleared below, so a second call with no new session
        // returns an empty string.
        val temp = AnalyticsConstants.formSession
        post.formData = temp
        if (post.formData != null) {
            post.formData?.formSessionId = AnalyticsConstants.lastStatus
        }

        if (post.formData != null) {
            post.formData?.errorLog = AnalyticsConstants.errorLog
        }

        // Cleared before serialization, so a Gson failure still discards this session.
        AnalyticsConstants.formSession = null
        if (post.deviceData != null || post!!.formData != null) {
            post.merchantId = "0"
        }

        // deviceData is never set in this method, so a payload survives only when a form session
        // was present.
        if (post!!.deviceData == null && post!!.formData == null) post = null

        // Nothing to send is reported as an empty string, not null.
        if (post == null) {
            return ""
        }

        try {
            val returnValue = Gson().toJson(post).toString()
            return returnValue
        } catch (e: Exception) {
            logError("Utils", e)
            return ""
        }
    }
}
