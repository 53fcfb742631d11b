/*
 * Declares the single call through which a host receives a submitted PIN string.
 */
package com.fenbenix.chevron.feature.security.auth

interface PinAuthHostViewModel {
    fun submitPin(pin: String)
}
