/*
 * Zero-argument callback that chooses its action by kind. Kind 0 calls checkAchTerms on a
 * HomeOpened target with a string list. Any other kind runs activateOfferBlock for an Offer inside
 * the view model's launchMain.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.model.offer.Offer

internal class HomeViewModelCallback(
    private val kind: Int,
    private val target: Any,
    private val param: Any
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> (target as HomeViewModel.HomeOpened).checkAchTerms(param as List<String>)
            else -> {
                // Casts run only when invoke is called, so a target or param of the wrong type
                // fails here.
                val viewModel = target as HomeViewModel
                viewModel.launchMain {
                    viewModel.activateOfferBlock(param as Offer)
                }
            }
        }
    }
}
