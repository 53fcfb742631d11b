/*
 * On any creative event, this listener reports its carousel item through onLoadingFailed and then
 * sets isShown to true, which hides the item view's placeholder.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import androidx.compose.runtime.MutableState
import com.fenbenix.chevron.model.CarouselItem
import tech.belbedex.advertisingsdk.creative.presentation.CreativeEventListener
import tech.belbedex.advertisingsdk.creative.presentation.CreativeView

class CarouselCreativeListener(val item: CarouselItem, val onLoadingFailed: (item: CarouselItem) -> Unit, val isShown: MutableState<Boolean>) : CreativeEventListener {
    override fun onCreativeEvent(creativeView: CreativeView) {
        item.externalId
        onLoadingFailed(item)
        isShown.value = true
    }
}
