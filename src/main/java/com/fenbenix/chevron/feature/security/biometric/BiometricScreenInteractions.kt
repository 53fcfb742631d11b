package com.fenbenix.chevron.feature.security.biometric

/**
 * Actions of the biometric opt-in screen: the switch and the continue button.
 */
sealed class BiometricScreenInteractions {
    data class UseBiometricChanged(val enabled: Boolean) : BiometricScreenInteractions()
    data object Continue : BiometricScreenInteractions()
}
