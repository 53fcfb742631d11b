/*
 * Zero-argument click callback that sends one receipts interaction to the captured onClick
 * function and returns Unit. lambdaId 0 sends a new BackClick, and any other value sends a new
 * OpenFilterClick.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReceiptsClickLambda implements Function0 {
   public final Function1 onClick;
   // Selects which interaction this lambda sends.
   public final int lambdaId;

   public ReceiptsClickLambda(Function1 onClick, int lambdaId) {
      this.lambdaId = lambdaId;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke() {
      // Only 0 is matched explicitly, so an unexpected id falls through to the filter action
      // rather than failing.
      switch(this.lambdaId) {
      case 0:
         return this.backClick();
      default:
         return this.openFilterClick();
      }
   }

   private Unit backClick() {
      ReceiptsInteractions.BackClick click = new ReceiptsInteractions.BackClick();
      this.onClick.invoke(click);
      return Unit.INSTANCE;
   }

   private Unit openFilterClick() {
      ReceiptsInteractions.OpenFilterClick click = new ReceiptsInteractions.OpenFilterClick();
      this.onClick.invoke(click);
      return Unit.INSTANCE;
   }
}
