/*
 * Watches activated offers and, only for cash-rebate offers, publishes a bottom-sheet state for
 * the offers view model.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState

suspend fun HomeActivity.collectActivatedOffers() {
    viewModel.offersRepository.activatedOffer.collect {
        // A null offer counts as not cash rebate, so the existing state is left unchanged.
        viewModel.offersViewModel.bybeOfferState.value = when (it.offer?.isCashRebate == true) {
            true -> BybeOfferActivationBottomSheetState(offerActivationResult = it)
            else -> return@collect
        }
    }
}
