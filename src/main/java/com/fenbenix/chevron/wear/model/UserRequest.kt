/*
 * Serializable request carrying two boolean flags, hasGPay and forceUpdate, neither with a
 * default.
 */
package com.fenbenix.chevron.wear.model

import kotlinx.serialization.Serializable

@Serializable
class UserRequest(
    val hasGPay: Boolean,
    val forceUpdate: Boolean
)
