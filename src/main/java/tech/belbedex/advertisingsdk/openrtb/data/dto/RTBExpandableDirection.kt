package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB expandable direction (list 5.5).
 */
enum class RTBExpandableDirection(override val value: Int) : Valuable<Int> {
    LEFT(1),
    RIGHT(2),
    UP(3),
    DOWN(4),
    FULLSCREEN(5),
    RESIZE_MINIMIZE(6)
}
