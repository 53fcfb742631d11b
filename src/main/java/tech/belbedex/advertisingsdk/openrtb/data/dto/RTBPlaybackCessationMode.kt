package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Lists when video playback stops, coded 1 to 3; because codes start at 1, each ordinal is one
 * less than its value.
 */
enum class RTBPlaybackCessationMode(override val value: Int) : Valuable<Int> {
    ON_VIDEO_COMPETITION_OR_WHEN_TERMINATED_BY_USER(1),
    ON_LEAVING_VIEWPORT_OR_WHEN_TERMINATED_BY_USER(2),
    ON_LEAVING_VIEWPORT_CONTINUES_AS_FLOATING_UNIT_UNTIL_VIDEO_COMPLETION_OR_WHEN_TERMINATED_BY_USER(3)
}
