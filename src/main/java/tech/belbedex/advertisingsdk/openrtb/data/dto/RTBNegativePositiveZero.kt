package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Maps a sign to the codes -1, 0 and 1 through Valuable's value.
 */
enum class RTBNegativePositiveZero(override val value: Int) : Valuable<Int> {
    NEGATIVE(-1),
    ZERO(0),
    POSITIVE(1)
}
