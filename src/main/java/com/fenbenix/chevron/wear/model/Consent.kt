package com.fenbenix.chevron.wear.model

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import android.os.Parcelable

/**
 * Consent details.
 */
@Parcelize
@Serializable
data class Consent(
    val hasPerformance: Boolean,
) : Parcelable
