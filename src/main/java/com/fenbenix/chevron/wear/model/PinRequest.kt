/*
 * Wraps a single PIN string so kotlinx.serialization can encode it.
 */
package com.fenbenix.chevron.wear.model

import kotlinx.serialization.Serializable

@Serializable
data class PinRequest(
    val pin: String
)
