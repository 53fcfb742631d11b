/*
 * Function0 for the question pager whose three captured values change type with kind, which is set
 * by the constructor used. Kind 0 handles back navigation: away from the first page it hands the
 * scope and a block built on the pager state to BuildersKt.kZDwBPcSM1QPWcFcEELASOT, and on the
 * first page it sends Back to the interaction callback. Kind 1 reports whether the question on the
 * current page already has an entry in the answers map. Kind 2 sends a SelectAnswer interaction
 * for the captured question and answer.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer;
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData;
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationQuestion;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class QuestionsContentLambda implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;
   /**
    * For kind 1 this holds the IdentityVerificationData, not a function, so each branch casts the
    * fields by kind.
    */
   public final Object callback;

   public QuestionsContentLambda(State answersState, IdentityVerificationData data, PagerState pagerState) {
      this.kind = 1;
      this.second = answersState;
      this.callback = data;
      this.first = pagerState;
   }

   public QuestionsContentLambda(PagerState pagerState, CoroutineScope scope, Function1 onInteraction) {
      this.kind = 0;
      this.first = pagerState;
      this.second = scope;
      this.callback = onInteraction;
   }

   public QuestionsContentLambda(Function1 onInteraction, IdentityVerificationQuestion question, IdentityVerificationAnswer answer) {
      this.kind = 2;
      this.callback = onInteraction;
      this.first = question;
      this.second = answer;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            PagerState pagerState = (PagerState)this.first;
            CoroutineScope scope = (CoroutineScope)this.second;
            Function1 onInteraction = (Function1)this.callback;
            // Goes back one page, or leaves the screen from the first page.
            if (pagerState.getCurrentPage() > 0) {
               BuildersKt.kZDwBPcSM1QPWcFcEELASOT(scope, null, null, new IdentityVerificationScreenKt$QuestionsContentView$onBackPressed$1$1$1(pagerState, null), 3);
            } else {
               onInteraction.invoke(IdentityVerificationInteraction.Back.INSTANCE);
            }

            return Unit.INSTANCE;
         case 1:
            // Takes the question at the current page index and checks its id against the answers
            // map's keys; on page 2 with answers only for the ids of questions 0 and 1 it gives
            // false. The page index must be below the question count or get throws.
            return ((Map)((State)this.second).getValue()).containsKey(((IdentityVerificationQuestion)((IdentityVerificationData)this.callback).getQuestionSet().getQuestions().get(((PagerState)this.first).getCurrentPage())).getId());
         default:
            Function1 answerCallback = (Function1)this.callback;
            IdentityVerificationQuestion question = (IdentityVerificationQuestion)this.first;
            IdentityVerificationAnswer answer = (IdentityVerificationAnswer)this.second;
            // A new SelectAnswer is built on every call, pairing the question and answer captured
            // at construction.
            answerCallback.invoke(new IdentityVerificationInteraction.SelectAnswer(question, answer));
            return Unit.INSTANCE;
      }
   }
}
