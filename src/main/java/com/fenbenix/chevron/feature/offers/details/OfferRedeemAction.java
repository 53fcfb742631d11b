/*
 * Redeems the offer held by the details view model. Invoke reads the latest bottom-sheet state
 * and, if it carries an offer, launches the redeem block with that offer; otherwise the click does
 * nothing.
 */
package com.fenbenix.chevron.feature.offers.details;

import com.fenbenix.chevron.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfferRedeemAction implements Function0 {
    public final OfferDetailsViewModel viewModel;

    public OfferRedeemAction(OfferDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        OfferDetailsViewModel viewModel = this.viewModel;
        // The state is read at click time and cast, so _state must hold an
        // OfferDetailsRedeemBottomSheetState.
        Offer offer = ((OfferDetailsRedeemBottomSheetState) viewModel._state.getValue()).offer;
        if (offer == null) {
            return Unit.INSTANCE;
        }
        viewModel.launch(new OfferDetailsViewModel$onRedeem$1$1(viewModel, offer, null));
        return Unit.INSTANCE;
    }
}
