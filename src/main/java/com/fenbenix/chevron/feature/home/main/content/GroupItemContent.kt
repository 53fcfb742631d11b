/*
 * Draws one offer-group chip for a lazy row item, as a composable function object that takes the
 * item index. The index picks a group. The chip is selected when its id equals selectedGroupId in
 * the shared offers state, and a tap sends SelectOffersGroup for that group to onInteract.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersGroupView
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersState
import com.fenbenix.chevron.model.offer.OfferGroup

internal class GroupItemContent(
    private val groups: List<OfferGroup>,
    private val offersState: State<HomeOffersState>,
    private val onInteract: (HomeOfferInteraction) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val group = groups[index]
        HomeOffersGroupView(
            title = group.name,
            isSelected = offersState.value.selectedGroupId == group.id,
        ) {
            onInteract(HomeOfferInteraction.SelectOffersGroup(group))
        }
    }
}
