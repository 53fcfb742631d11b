/*
 * Restart callback that redraws one loyalty row. It captures the expanded flag, the loyalty flag,
 * the receipt summary and the changed flags, and each invoke calls ReceiptsItemViewKt.LoyaltyRow
 * with them and returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.model.receipt.ReceiptSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiptItemLambda implements Function2 {
   public final boolean isExpanded;
   public final boolean loyalty;
   public final int changed;
   public final ReceiptSummary summary;

   public ReceiptItemLambda(boolean isExpanded, boolean loyalty, ReceiptSummary summary, int changed) {
      this.isExpanded = isExpanded;
      this.loyalty = loyalty;
      this.summary = summary;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      this.render((Composer)composer, ((Integer)flags).intValue());
      return Unit.INSTANCE;
   }

   private void render(Composer composer, int flags) {
      // The flags argument is ignored; the captured changed value with bit 0 set goes through
      // updateChangedFlags, so a captured 4 becomes 5 before the call.
      ReceiptsItemViewKt.LoyaltyRow(this.isExpanded, this.loyalty, this.summary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
   }
}
