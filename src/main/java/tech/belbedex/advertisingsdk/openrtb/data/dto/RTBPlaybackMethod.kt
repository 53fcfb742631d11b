package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Lists how video playback starts, with sound on or off, coded 1 to 7; read the code from value,
 * because ordinals start at 0.
 */
enum class RTBPlaybackMethod(override val value: Int) : Valuable<Int> {
    INITIATES_ON_PAGE_LOAD_WITH_SOUND_ON(1),
    INITIATES_ON_PAGE_LOAD_WITH_SOUND_OFF(2),
    INITIATES_ON_CLICK_WITH_SOUND_ON(3),
    INITIATES_ON_MOUSE_OVER_WITH_SOUND_ON(4),
    INITIATES_ON_ENTERING_VIEWPORT_WITH_SOUND_ON(5),
    INITIATES_ON_ENTERING_VIEWPORT_WITH_SOUND_OFF(6),
    CONTINUOUS_PLAYBACK(7)
}
