package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Codes start at 1, one above the ordinal, so read value when encoding.
 */
enum class RTBCompanionType(override val value: Int) : Valuable<Int> {
    STATIC_RESOURCE(1), /* Static resource */
    HTML_RESOURCE(2), /* HTML resource */
    IFRAME_RESOURCE(3) /* IFRAME resource */
}
