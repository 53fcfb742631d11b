/*
 * Restart callback that re-renders one of two screens with the same captured inputs: lambdaId 0
 * calls ReceiptsScreen, and any other id calls PinAuthScreen. Both receive the title, items,
 * loading and error state flows in that order, then onAction and the adjusted changed flags, and
 * invoke returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.receipts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.security.auth.PinAuthScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContentLambda implements Function2 {
   public final StateFlow errorState;
   public final Function1 onAction;
   public final StateFlow itemsState;
   public final StateFlow titleState;
   public final StateFlow loadingState;
   public final int changed;
   // Selects which screen this lambda renders.
   public final int lambdaId;

   /**
    * The parameter order differs from the order used in the calls: changed and lambdaId come
    * first, then onAction before the four flows.
    */
   public ScreenContentLambda(int changed, int lambdaId, Function1 onAction, StateFlow titleState, StateFlow itemsState, StateFlow loadingState, StateFlow errorState) {
      this.lambdaId = lambdaId;
      this.titleState = titleState;
      this.itemsState = itemsState;
      this.loadingState = loadingState;
      this.errorState = errorState;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.lambdaId) {
      case 0:
         this.receiptsScreen((Composer)composer, ((Integer)flags).intValue());
         return Unit.INSTANCE;
      default:
         this.pinAuthScreen((Composer)composer, ((Integer)flags).intValue());
         return Unit.INSTANCE;
      }
   }

   private void receiptsScreen(Composer composer, int flags) {
      // The flags argument passed to invoke is ignored; the stored changed value with bit 0 set
      // goes through updateChangedFlags, so 0 becomes 1.
      ReceiptsScreenKt.ReceiptsScreen(this.titleState, this.itemsState, this.loadingState, this.errorState, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
   }

   private void pinAuthScreen(Composer composer, int flags) {
      PinAuthScreenKt.PinAuthScreen(this.titleState, this.itemsState, this.loadingState, this.errorState, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
   }
}
