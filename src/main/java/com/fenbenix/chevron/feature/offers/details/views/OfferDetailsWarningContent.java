/*
 * Recomposition callback for the offer details warning views. Each instance keeps the modifier,
 * text, changed mask and default flags of one call, and invoke repeats that call on the composer
 * it is given, with the mask updated. switchId picks the target: 0 for the surgeon warning view, 1
 * for the terms and conditions view, and any other value for the no rewards view.
 */
package com.fenbenix.chevron.feature.offers.details.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.pay.commonviews.NoRewardsWarningViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferDetailsWarningContent implements Function2 {

  // selects which warning view is recomposed: 0 surgeon warning, 1 terms and conditions, else no rewards
  public final int switchId;
  /**
   * Changed mask from the original call; invoke ORs in bit 0 before reuse.
   */
  public final int changed;
  public final int defaultFlags;
  public final Modifier modifier;
  public final String text;

  public OfferDetailsWarningContent(
      Modifier modifier,
      String text,
      int changed,
      int defaultFlags,
      int switchId) {
    this.switchId = switchId;
    this.modifier = modifier;
    this.text = text;
    this.changed = changed;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.switchId) {
      case 0:
        // Bit 0 is set before updateChangedFlags, so a stored mask of 4 is passed on as 5, and the
        // view receives the adjusted mask with the same modifier, text and default flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(
            this.changed
                | 1);
        OfferDetailsSurgeonWarningViewKt.OfferDetailsSurgeonWarningView(
            this.modifier,
            this.text,
            (Composer) composerArg,
            updateChangedFlags,
            this.defaultFlags);
        return Unit.INSTANCE;
      case 1:
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(
            this.changed
                | 1);
        OfferDetailsTermsAndConditionsViewKt.OfferDetailsTermsAndConditionsView(
            this.modifier,
            this.text,
            (Composer) composerArg,
            updateChangedFlags2,
            this.defaultFlags);
        return Unit.INSTANCE;
      // Any switchId other than 0 or 1 lands here, so an out-of-range value renders the no rewards
      // warning.
      default:
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(
            this.changed
                | 1);
        NoRewardsWarningViewKt.NoRewardsWarningView(
            this.modifier,
            this.text,
            (Composer) composerArg,
            updateChangedFlags3,
            this.defaultFlags);
        return Unit.INSTANCE;
    }
  }
}
