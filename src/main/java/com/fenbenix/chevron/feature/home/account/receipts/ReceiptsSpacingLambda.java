/*
 * Restart callback for FilterIndicator. It stores two floats and the changed flags, and each
 * invoke calls FilterIndicator with the floats as its first two arguments and returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReceiptsSpacingLambda implements Function2 {
   public final float horizontalSpacing;
   public final int changed;
   public final float verticalSpacing;

   public ReceiptsSpacingLambda(float horizontalSpacing, float verticalSpacing, int changed) {
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      this.render((Composer)composer, ((Integer)flags).intValue());
      return Unit.INSTANCE;
   }

   private void render(Composer composer, int flags) {
      // The flags argument is not used; the stored changed value gets bit 0 set before
      // updateChangedFlags, so 54 becomes 55.
      ReceiptsScreenKt.FilterIndicator(this.horizontalSpacing, this.verticalSpacing, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
   }
}
