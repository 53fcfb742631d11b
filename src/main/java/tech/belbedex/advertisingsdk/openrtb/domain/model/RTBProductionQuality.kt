package tech.belbedex.advertisingsdk.openrtb.domain.model

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Represents the different quality levels of production for media content within the RTB (Real-Time Bidding) framework.
 * Each production quality level corresponds to an integer value, providing a standardized representation for use in programmatic advertising transactions.
 */
enum class RTBProductionQuality(override val value: Int) : Valuable<Int>{

    /**
     * UNKNOWN takes 0, so ordinal and value match here; new entries still need explicit codes.
     */
    UNKNOWN(0),

    PROFESSIONALLY_PRODUCED(1),

    PROSUMER(2),

    USER_GENERATED(3)
}
