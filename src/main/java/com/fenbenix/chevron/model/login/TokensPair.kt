/*
 * Holds an access token and a refresh token, built from the API auth token container by copying
 * its two fields as they are.
 */
package com.fenbenix.chevron.model.login

import com.fenbenix.chevron.fragment.ApiAuthTokenContainer

data class TokensPair(
    val token: String,
    val refreshToken: String,
) {
    companion object {
        val STUB = TokensPair(
            token = "accessToken",
            refreshToken = "refreshToken",
        )
    }
}

fun ApiAuthTokenContainer.fromApi(): TokensPair {
    return TokensPair(
        token = accessToken,
        refreshToken = refreshToken,
    )
}
