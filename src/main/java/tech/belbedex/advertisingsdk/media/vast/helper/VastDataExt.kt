package tech.belbedex.advertisingsdk.media.vast.helper

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Creative
import tech.belbedex.advertisingsdk.media.vast.component.model.vast.VASTData

/**
 * The creatives of the inline ads, ads in sequence order.
 */
fun VASTData.getCreatives(): List<Creative> =
    ads.orEmpty().sortedWith(CreativeIdComparator()).flatMap { it.inLine?.creatives.orEmpty() }
