package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Names where a location came from (GPS, IP address or user input), coded 1 to 3.
 */
enum class RTBLocationSourceType(override val value: Int) : Valuable<Int> {
    GPS(1),
    IP_ADDRESS(2),
    USER_PROVIDED(3)
}
