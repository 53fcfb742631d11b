/*
 * Lists auction types with the integer code each exposes as its Valuable value.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

internal enum class RTBAuctionType(override val value: Int): Valuable<Int> {
    FIRST_PRICE(1),
    SECOND_PRICE_PLUS(2)
}
