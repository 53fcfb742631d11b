/*
 * Plays one short vibration pulse through the vibrator service for the running OS version, and
 * does nothing when no vibrator exists.
 */
package com.fenbenix.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object HapticVibrator {

    val TIMINGS = longArrayOf(0, 100)

    val AMPLITUDES = intArrayOf(0, 160)


    fun vibrate(context: Context) {
        // Every throwable, a missing vibrate permission included, is swallowed so the caller is
        // never interrupted.
        try {

            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manager = context.getSystemService(VibratorManager::class.java)
                manager?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Vibrator::class.java)
            }

            if (vibrator != null && vibrator.hasVibrator()) {
                // 0 ms off, then 100 ms on at amplitude 160 of 255; repeat index -1 plays it once.
                val vibe = VibrationEffect.createWaveform(TIMINGS, AMPLITUDES, -1)
                vibrator.vibrate(vibe)
            }
        } catch (ignore: Throwable) {
        }
    }
}
