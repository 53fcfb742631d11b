/*
 * Returns up to four steps with the lowest pts, sorted ascending.
 */
@file:JvmName("RewardsStepKt")

package com.fenbenix.chevron.model.reward

const val REGULAR_STEPS_COUNT: Int = 4

fun List<RewardsStep>.regularSteps(): List<RewardsStep> {
    return sortedBy(RewardsStep::pts)
        .take(REGULAR_STEPS_COUNT)
}
