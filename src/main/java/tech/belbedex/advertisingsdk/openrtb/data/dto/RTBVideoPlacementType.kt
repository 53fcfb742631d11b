package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB video placement subtype (list 7.5).
 */
enum class RTBVideoPlacementType(override val value: Int) : Valuable<Int> {
    INSTREAM(1),
    ACCOMPANYING_CONTENT(2),
    INTERSTITIAL(3),
    NO_CONTENT_STANDALONE(4)
}
