/*
 * Pairs a points threshold with the per-gallon cents discount it unlocks.
 */
package com.fenbenix.chevron.model.reward

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class RewardsStep(
    val pts: Int,
    val centsPerGallon: Int,
)
