package tech.belbedex.advertisingsdk.openrtb.domain.model

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * RTBMediaRating enum represents the ratings for media content based on audience suitability.
 * Each rating has an associated integer value:
 * - ALL_AUDIENCES (1): Content suitable for all audiences.
 * - EVERYONE_OVER_12 (2): Content suitable for audiences aged 12 and above.
 * - MATURE_AUDIENCES (3): Content suitable for mature audiences only.
 */
enum class RTBMediaRating(override val value: Int) : Valuable<Int> {

    /**
     * Codes start at 1 and rise with audience maturity, so each ordinal is one lower than its
     * value.
     */
    ALL_AUDIENCES(1),

    EVERYONE_OVER_12(2),

    MATURE_AUDIENCES(3)
}
