package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Lists server-side ad insertion states, from unknown (0) to all server-side (3); here each
 * ordinal equals its value.
 */
enum class RTBServerSideAdInsertion(override val value: Int) : Valuable<Int> {
    STATUS_UNKNOWN(0),
    ALL_CLIENT_SIDE(1),
    ASSETS_STITCHED_SERVER_SIDE_BUT_TRACKING_PIXELS_FIRED_CLIENT_SIDE(2),
    ALL_SERVER_SIDE(3)
}
