/*
 * Restart block shared by three composables that each take one boolean. classId 0 redraws the
 * onboarding indicator dot, 1 redraws the receipt fulfilled-offers view, and any other value
 * redraws the survey slider thumb. Each call passes the stored flag and the changed bits with bit
 * 0 set, so the runtime recomposes that composable.
 */
package com.fenbenix.chevron.feature.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptFulfilledOffersViewKt;
import com.fenbenix.chevron.feature.surveys.SurveysSliderViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentLambda implements Function2 {
   // Selects which composable is recomposed
   public final int classId;
   public final boolean flag;
   public final int changed;

   public OnboardingContentLambda(int changed, int classId, boolean flag) {
      this.classId = classId;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      int id = this.classId;
      boolean flag = this.flag;
      int changed = this.changed;
      Composer composer = (Composer)composerObject;
      // Only cast; its value is never used. A null here fails at the getClass or intValue call
      // before any composable runs.
      Integer flags = (Integer)flagsObject;
      switch(id) {
      case 0:
         flags.getClass();
         OnboardingScreenKt.IndicatorDotView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         break;
      case 1:
         flags.intValue();
         ReceiptFulfilledOffersViewKt.ReceiptFulfilledOffersView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
         break;
      default:
         flags.intValue();
         float thumbSize = SurveysSliderViewKt.thumbSize;
         SurveysSliderViewKt.SurveysSliderThumbView(flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      }

      return Unit.INSTANCE;
   }
}
