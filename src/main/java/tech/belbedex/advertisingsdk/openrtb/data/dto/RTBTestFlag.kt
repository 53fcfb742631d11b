package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Marks a request as live (0) or test (1) through its Valuable code.
 */
enum class RTBTestFlag(override val value: Int) : Valuable<Int> {
    LIVE_MODE(0),
    TEST_MODE(1)
}
