package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB: whether the exchange or the upstream source makes the final sale decision.
 */
enum class RTBFinalImpressionSaleDecision(override val value: Int) : Valuable<Int> {
    EXCHANGE(0),
    UPSTREAM_SOURCE(1)
}
