package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Lists positions of a slot in a pod; LAST_AD has value -1 but ordinal 0, so use value, not
 * ordinal.
 */
enum class RTBSlotPositionInPod(override val value: Int) : Valuable<Int> {
    LAST_AD(-1),
    ANY_AD(0),
    FIRST_AD(1),
    FIRST_OR_LAST_AD(2)
}
