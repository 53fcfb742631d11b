package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Codes start at 1, so each is one above its ordinal. Read value, never ordinal.
 */
enum class RTBBlockedBannerAdType(override val value: Int) : Valuable<Int> {
    XHTML_TEXT_AD(1), /* Block XHTML text Ads */
    XHTML_BANNER_AD(2), /* Block XHTML banner Ads  */
    JAVASCRIPT_AD(3), /* Block Javascript Ads */
    IFRAME(4) /* Block iframe ads */
}
