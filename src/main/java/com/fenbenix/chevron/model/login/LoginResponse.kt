/*
 * Maps an OTP phone-verification result to a LoginResponse that carries the tokens and a
 * profile-screen flag.
 */
package com.fenbenix.chevron.model.login

import com.fenbenix.chevron.VerifyPhone

data class LoginResponse(
    val tokens: TokensPair,
    val showCompleteProfileScreen: Boolean = false,
)

/**
 * The tokens are read from the nested auth token container through its own fromApi mapping.
 */
fun VerifyPhone.VerifyPhoneByOtp.fromApi(): LoginResponse =
    LoginResponse(
        tokens = authTokenContainer.apiAuthTokenContainer.fromApi(),
        showCompleteProfileScreen = showCompleteProfileScreen,
    )
