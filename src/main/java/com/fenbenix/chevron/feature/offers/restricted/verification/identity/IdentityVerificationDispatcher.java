/*
 * Packs three different callbacks of the identity verification questions screen into one
 * no-argument action, chosen by which constructor is used. Each constructor fixes the index and
 * fills the three untyped slots with its own arguments, so a field's meaning depends on the index.
 * The back press and answer selection forward interactions to a callback and return Unit. The
 * answered check returns a Boolean, so callers must read the result according to the index.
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

public final /* synthetic */ class IdentityVerificationDispatcher implements Function0 {
    // 0: back press, 1: whether the current question is answered, 2: answer selection
    public final /* synthetic */ int index;
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    public final /* synthetic */ Object extra;

    public /* synthetic */ IdentityVerificationDispatcher(PagerState pagerState, CoroutineScope coroutineScope, Function1 function1) {
        this.index = 0;
        this.primary = pagerState;
        this.secondary = coroutineScope;
        this.extra = function1;
    }

    public /* synthetic */ IdentityVerificationDispatcher(Function1 function1, IdentityVerificationQuestion question, IdentityVerificationAnswer answer) {
        this.index = 2;
        this.extra = function1;
        this.primary = question;
        this.secondary = answer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Back press: when the pager is past its first page, a coroutine carrying the
                // pager state is launched in the stored scope; otherwise Back is sent to the
                // callback.
                PagerState pagerState = (PagerState) this.primary;
                if (pagerState.getCurrentPage() > 0) {
                    BuildersKt.launch$default((CoroutineScope) this.secondary, null, null, new IdentityVerificationScreenKt$QuestionsContentView$onBackPressed$1$1$1(pagerState, null), 3);
                } else {
                    ((Function1) this.extra).invoke(IdentityVerificationInteraction.Back.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                // The question list, the pager page and the answer map are read at call time, so
                // the result follows later state. For example, on page 2 it checks whether the id
                // of the third question is a key of the map. A current page beyond the list makes
                // get throw.
                return Boolean.valueOf(((Map) ((State) this.secondary).getValue()).containsKey(((IdentityVerificationQuestion) ((IdentityVerificationData) this.extra).getQuestionSet().getQuestions().get(((PagerState) this.primary).getCurrentPage())).getId()));
            default:
                ((Function1) this.extra).invoke(new IdentityVerificationInteraction.SelectAnswer((IdentityVerificationQuestion) this.primary, (IdentityVerificationAnswer) this.secondary));
                return Unit.INSTANCE;
        }
    }

    public /* synthetic */ IdentityVerificationDispatcher(State state, IdentityVerificationData identityVerificationData, PagerState pagerState) {
        this.index = 1;
        this.secondary = state;
        this.extra = identityVerificationData;
        this.primary = pagerState;
    }
}
