package com.fenbenix.chevron.model.agerestricted

import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.type.OfferActivityEventType
import kotlinx.serialization.Serializable

/**
 * Records an interaction [type] with an Altria offer [id] and when it happened
 * ([timeStamp], device epoch millis).
 */
@Serializable
@Immutable
data class AltriaOfferInteraction(
    val id: String,
    val type: OfferActivityEventType,
    val timeStamp: Long = System.currentTimeMillis(),
)
