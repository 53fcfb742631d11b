package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB user agent source (list 7.4).
 */
enum class RTBUserAgentSource(override val value: Int) : Valuable<Int> {
    UNKNOWN(0),
    LOW_ENTROPY(1),
    HIGH_ENTROPY(2),
    PARSED(3)
}
