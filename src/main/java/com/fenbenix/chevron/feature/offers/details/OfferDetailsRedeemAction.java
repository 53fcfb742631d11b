/*
 * Zero-argument callback for the redeem bottom sheet. switchId 0 redeems the offer currently held
 * in the view model's redeem state; any other value dismisses the sheet.
 */
package com.fenbenix.chevron.feature.offers.details;

import com.fenbenix.chevron.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfferDetailsRedeemAction implements Function0 {

  // 0 redeems the offer shown in the bottom sheet, anything else dismisses the sheet
  public final int switchId;
  public final OfferDetailsViewModel viewModel;

  public OfferDetailsRedeemAction(OfferDetailsViewModel offerDetailsViewModel, int switchId) {
    this.switchId = switchId;
    this.viewModel = offerDetailsViewModel;
  }

  @Override
  public final Object invoke() {
    switch (this.switchId) {
      case 0:
        OfferDetailsViewModel viewModel = this.viewModel;
        Offer offer = ((OfferDetailsRedeemBottomSheetState) viewModel.getRedeemState().getValue()).offer;
        // When the sheet state has no offer, redeem does nothing and still returns Unit. Otherwise
        // the view model and offer go into a block that launchMain runs.
        if (offer != null) {
          viewModel.launchMain(new OfferDetailsViewModel$onRedeem$1$1(
              viewModel,
              offer,
              null));
        }
        return Unit.INSTANCE;
      default:
        this.viewModel.dismissRedeemBottomSheet();
        return Unit.INSTANCE;
    }
  }
}
