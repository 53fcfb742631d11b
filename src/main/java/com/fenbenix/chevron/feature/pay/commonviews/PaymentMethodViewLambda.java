/*
 * Restart block for two payment views that take the same (modifier, onAction) arguments: classId 0
 * redraws ActiveRewardsView and any other value redraws AddPaymentMethodView. The modifier is
 * typed as Modifier.Companion, the empty base modifier object, so only that object can be stored
 * here.
 */
package com.fenbenix.chevron.feature.pay.commonviews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.utils.compose.AddPaymentMethodViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodViewLambda implements Function2 {
   // Selects which payment view is recomposed
   public final int classId;
   public final int changed;
   public final Modifier.Companion modifier;
   public final Function1 onAction;

   public PaymentMethodViewLambda(Modifier.Companion modifier, Function1 onAction, int changed, int classId) {
      this.classId = classId;
      this.modifier = modifier;
      this.onAction = onAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      int id = this.classId;
      Composer composer = (Composer)composerObject;
      ((Integer)flagsObject).getClass();
      switch(id) {
      case 0:
         // id is reused to hold the updated changed flags once the branch is chosen, because
         // classId is no longer needed.
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         ActiveRewardsViewKt.ActiveRewardsView(this.modifier, this.onAction, composer, id);
         break;
      default:
         id = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
         AddPaymentMethodViewKt.AddPaymentMethodView(this.modifier, this.onAction, composer, id);
      }

      return Unit.INSTANCE;
   }
}
