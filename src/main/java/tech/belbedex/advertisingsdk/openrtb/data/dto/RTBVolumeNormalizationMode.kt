package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB volume normalization mode (list 5.30).
 */
enum class RTBVolumeNormalizationMode(override val value: Int) : Valuable<Int> {
    NONE(0),
    AVERAGE_VOLUME(1),
    PEAK_VOLUME(2),
    LOUDNESS(3),
    CUSTOM(4)
}
