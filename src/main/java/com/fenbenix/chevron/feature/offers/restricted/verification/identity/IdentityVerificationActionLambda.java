/*
 * Small Function0 whose target is cast according to kind: kind 0 calls proceed on an
 * IdentityVerificationViewModel and returns Unit, kind 1 returns the question count of an
 * IdentityVerificationData, and any other kind reports whether a PagerState shows its last page.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import androidx.compose.foundation.pager.PagerState;

import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IdentityVerificationActionLambda implements Function0 {
   public final int kind;
   public final Object target;

   public IdentityVerificationActionLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ((IdentityVerificationViewModel)this.target).proceed();
            return Unit.INSTANCE;
         case 1:
            return ((IdentityVerificationData)this.target).getQuestionSet().getQuestions().size();
         default:
            PagerState pagerState = (PagerState)this.target;
            // With 3 pages, current page 2 gives true; with 0 pages the last index is -1, so the
            // result is false.
            return pagerState.getCurrentPage() == pagerState.getPageCount() - 1;
      }
   }
}
