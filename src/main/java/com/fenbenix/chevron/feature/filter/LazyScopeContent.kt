/*
 * Dispatches one call to one of five behaviours chosen by caseIndex. Four of them cast the
 * argument to a lazy list or grid scope, read a list from state, and register one item per
 * element, passing callback to the item content. The remaining one treats the argument as a map
 * position and sends a store-details interaction through callback. State is read inside invoke, so
 * each call works from the value current at that moment.
 */
package com.fenbenix.chevron.feature.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.text.p7IfyLPyJZB7EIu10Q
import com.google.android.gms.maps.model.LatLng
import com.fenbenix.chevron.feature.home.main.content.HomeScrollableGroupContent
import com.fenbenix.chevron.feature.home.main.content.HomeScrollableGroupKeys
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersCallbackDispatcher
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationViewModel
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorItemContent
import com.fenbenix.chevron.feature.home.storeselector.StoreSelectorItemKeys
import com.fenbenix.chevron.feature.inbox.MessageCenterItemContent
import com.fenbenix.chevron.feature.inbox.MessageCenterItemContentType
import com.fenbenix.chevron.feature.inbox.MessageCenterItemKeyFunction

/**
 * Shared content builder for several screens; [caseIndex] selects which screen's
 * content is emitted into the given scope.
 */
class LazyScopeContent(
    val caseIndex: Int,
    val state: State<*>,
    val callback: Function1<Any?, Unit>,
): Function1<Any?, Unit> {
    /**
     * Each branch casts p1 and state.value without checks, so a caseIndex paired with the wrong
     * scope or state type fails with ClassCastException when invoked.
     */
    override fun invoke(p1: Any?) {
        when(caseIndex){

            // Grid case: the item count equals the list size, and a null key leaves Compose to key
            // items by position; span and content type are derived per item from the same list.
            0 ->{
                val lazyGridScope = p1 as LazyGridScope
                val monthLabels: Array<String> = monthNames
                val nonNullList= state.value as List<*>
                lazyGridScope.items(
                    count = nonNullList.size,
                    key = null,
                    span = FilterPeriodItemsSpan(p7IfyLPyJZB7EIu10Q(26), nonNullList),
                    contentType = FilterPeriodItemsKeys(nonNullList),
                    itemContent = FilterPeriodItemsContent(nonNullList, callback)
                )
            }

            // Rows come from the groups of the current HomeOffersState, and state itself is also
            // passed to HomeScrollableGroupContent alongside that groups list.
            1 ->{
                val lazyListScope = p1 as LazyListScope
                val initialValue= state.value as HomeOffersState
                val groups=initialValue.groups
                lazyListScope.items(
                    count =groups.size,
                    key = null,
                    contentType = HomeScrollableGroupKeys(groups),
                    itemContent = HomeScrollableGroupContent(groups, state, callback)
                )
            }


            // Anything other than a LatLng fails the cast; when the screen state has no nearest
            // store, no interaction is sent.
            2 ->{
                p1 as LatLng
                val  initialValue= state.value as NotAtStationViewModel.NotAtStationScreenState
                initialValue.nearestStore?.let { store ->
                    callback( NotAtStationScreenInteractions.OpenStoreDetails(store))
                }
            }

            3 ->{
               // Store-selector case: like the message case below, but keys stay null, so items
               // are identified by position.
               val ItemMixin = p1 as LazyListScope
                val value =state.value as List<*>
                ItemMixin.items(
                    count = value.size,
                    key = null,
                    contentType = StoreSelectorItemKeys(value),
                    itemContent = StoreSelectorItemContent(value, callback)
                )
            }

            else->{

                // Every caseIndex outside 0..3, negatives included, lands here; unlike the other
                // list cases it supplies a key function built from _state, so Compose can follow
                // items by key rather than by position when the list changes.
                val ItemMixin = p1 as LazyListScope
                val _state = state.value as List<*>
                ItemMixin.items(
                    count = _state.size,
                    key = MessageCenterItemKeyFunction(HomeOffersCallbackDispatcher(22), _state),
                    contentType = MessageCenterItemContentType(_state),
                    itemContent = MessageCenterItemContent(_state, callback)
                )

            }

        }
    }
}
