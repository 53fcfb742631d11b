/*
 * Maps the API's image URL kind onto the app enum, with Image becoming Complete and both unknown
 * values becoming Unknown.
 */
package com.fenbenix.chevron.model

import com.fenbenix.chevron.type.RewardOfferImageUrlType

fun RewardOfferImageUrlType.fromApi(): ImageUrlType {
    return when (this) {
        RewardOfferImageUrlType.Template -> ImageUrlType.Template
        RewardOfferImageUrlType.Image -> ImageUrlType.Complete
        RewardOfferImageUrlType.Unknown,
        RewardOfferImageUrlType.UNKNOWN__ -> ImageUrlType.Unknown
    }
}
