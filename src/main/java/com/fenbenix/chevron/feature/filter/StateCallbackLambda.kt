/*
 * Fills lazy lists and grids from a State and passes an action callback on to the items. Each
 * invoke casts its argument to the receiver that the case number expects, reads the State at call
 * time, and then either registers items whose content can report actions through onAction, or
 * forwards a store to onAction. Case 0 fills a lazy grid, cases 1 and 3 and any other number fill
 * lazy lists, and case 2 reacts to a LatLng. If the receiver or the state value has the wrong
 * type, the unchecked casts throw ClassCastException.
 */
package com.fenbenix.chevron.feature.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

import com.google.android.gms.maps.model.LatLng
import com.fenbenix.chevron.feature.home.main.content.HomeInteractionHandler
import com.fenbenix.chevron.feature.home.main.content.`HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$1`
import com.fenbenix.chevron.feature.home.main.content.`HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$2`
import com.fenbenix.chevron.feature.home.main.content.`HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$3`
import com.fenbenix.chevron.feature.home.main.content.`HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$4`
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.feature.home.main.navigation.NavigationInteractionHandler
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationViewModel
import com.fenbenix.chevron.feature.home.storeselector.`StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$1`
import com.fenbenix.chevron.feature.home.storeselector.`StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$3`
import com.fenbenix.chevron.feature.home.storeselector.`StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$4`
import com.fenbenix.chevron.feature.inbox.`MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$1`
import com.fenbenix.chevron.feature.inbox.`MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$2`
import com.fenbenix.chevron.feature.inbox.`MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$3`
import com.fenbenix.chevron.feature.inbox.`MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$4`

/**
 * onAction is called directly only in case 2; the other cases hand it to the item content, and
 * every case returns Unit.
 */
class StateCallbackLambda(
    private val state: State<Any?>,
    private val onAction: (Any?) -> Unit,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * caseIndex is fixed at construction, so one instance always takes the same branch, while
     * state.value is read anew on each call.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyGridScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as List<*>)
                // Grid items get no key, so each item's position serves as its key, and the span
                // of each cell comes from FilterItemSpan(0).
                val itemSpan = FilterItemSpan(0)
                val defaultContentType =
                    `FilterSelectPeriodScreenKt$FilterSelectPeriodScreen$lambda$10$lambda$7$lambda$6$$inlined$items$default$1`.INSTANCE

                // LazyGridScope.items takes the count, key, span, content type and item content in
                // that order, so an empty list adds no cells. The item content receives onAction
                // so that each cell can report a choice.
                scope.items(
                    value.size,
                    null,
                    `FilterSelectPeriodScreenKt$FilterSelectPeriodScreen$lambda$10$lambda$7$lambda$6$$inlined$items$default$3`(itemSpan, value),
                    `FilterSelectPeriodScreenKt$FilterSelectPeriodScreen$lambda$10$lambda$7$lambda$6$$inlined$items$default$4`(defaultContentType, value),
                    composableLambdaInstance(
                        699646206,
                        true,
                        `FilterSelectPeriodScreenKt$FilterSelectPeriodScreen$lambda$10$lambda$7$lambda$6$$inlined$items$default$5`(value, onAction)
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
                Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as HomeOffersState).offers
                val keyFunction = HomeInteractionHandler(10)
                val defaultContentType =
                    `HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$1`.INSTANCE

                // The item content gets the whole State as well as the offers list, so it can read
                // other parts of HomeOffersState for each item.
                scope.items(
                    value.size,
                    `HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$2`(keyFunction, value),
                    `HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$3`(defaultContentType, value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `HomeScrollableContentViewKt$HomeScrollableContentView$lambda$12$lambda$4$lambda$3$$inlined$items$default$4`(value, state, onAction)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            2 -> {
                // The LatLng is only cast and its position is not used. If the screen state has no
                // store, nothing is sent; otherwise onAction receives OpenStoreDetails for that
                // store.
                input as LatLng
                (state.value as NotAtStationViewModel.NotAtStationScreenState).store?.also { onAction(NotAtStationScreenInteractions.OpenStoreDetails(it)) }
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as List<*>)
                val defaultContentType =
                    `StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$1`.INSTANCE

                // With no key function, items are keyed by position, so inserting or removing an
                // element shifts the keys of all later items.
                scope.items(
                    value.size,
                    null,
                    `StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$3`(defaultContentType, value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `StoreSelectorScreenKt$StoreSelectorScreen$lambda$4$lambda$3$lambda$2$$inlined$items$default$4`(value, onAction)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
            else -> {
                // Every case number other than 0 to 3, including negative ones, ends in this
                // branch and builds this list.
                @Suppress("UNCHECKED_CAST")
                val scope = input as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val value = (state.value as List<*>)
                // One key per list element is computed through NavigationInteractionHandler(11).
                val keyFunction = NavigationInteractionHandler(11)
                val defaultContentType =
                    `MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$1`.INSTANCE

                // As in case 1, the list gets a key, a content type and a composable item block,
                // and the item block receives onAction for per-item actions.
                scope.items(
                    value.size,
                    `MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$2`(keyFunction, value),
                    `MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$3`(defaultContentType, value),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        `MessageCenterScreenKt$MessageCenterScreen$lambda$7$lambda$6$lambda$5$$inlined$items$default$4`(value, onAction)
                    ) as (@Composable LazyItemScope.(Int) -> Unit)
                )
                Unit
            }
        }
    }
}
