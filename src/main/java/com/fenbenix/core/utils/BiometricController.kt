/*
 * Reports whether strong biometric sign-in can be offered: false when hardware is missing or
 * unavailable, otherwise true only if strong biometrics succeed and the device is secured.
 */
package com.fenbenix.core.utils

import android.app.KeyguardManager
import androidx.biometric.BiometricManager

class BiometricController(
    private val keyguardManager: KeyguardManager?,
    val biometricManager: BiometricManager,
) {
    fun isSecureAuthAvailable(): Boolean {
        val result = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        if (result == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            || result == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            return false
        }
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS &&
            keyguardManager?.isDeviceSecure == true
    }
}
