package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Distinguishes linear from non-linear ads by the integer codes 1 and 2.
 */
enum class RTBLinearityMode(override val value: Int) : Valuable<Int> {
    LINEAR(1),
    NON_LINEAR(2)
}
