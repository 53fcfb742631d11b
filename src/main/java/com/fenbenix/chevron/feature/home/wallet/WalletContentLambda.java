/*
 * Compose content for the wallet fragment, with two bodies chosen by caseIndex. Case 0 applies
 * AppTheme and passes it a remembered copy of this class with caseIndex 1. That inner body gathers
 * three state flows, one from the view model's user helper and two from
 * ReceiptSummariesHolder.INSTANCE, and renders WalletScreen. Interactions from the screen go to a
 * WalletInteractionHandler kept in the composer's remembered slot.
 */
package com.fenbenix.chevron.feature.home.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.data.ReceiptSummariesHolder;
import com.fenbenix.chevron.model.receipt.ReceiptSummary;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class WalletContentLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int caseIndex;
    public final WalletFragment fragment;

    public WalletContentLambda(WalletFragment walletFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = walletFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Skipping is allowed only when the low two bits of the changed flags equal 2:
                // intValue 2 gives 2 & 3 = 2, so false is passed and the body may be skipped,
                // while intValue 0 gives 0, so true is passed.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-221381961, intValue, -1, "com.fenbenix.chevron.feature.home.wallet.WalletFragment.onCreateView.<anonymous>.<anonymous> (WalletFragment.kt:34)");
                    }
                    // The nested lambda is remembered under key -475230463, the same key the inner
                    // body traces with, so recompositions reuse it rather than building a new one.
                    AppThemeKt.AppTheme(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-475230463, true, new WalletContentLambda(this.fragment, 1), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                // The same changed-flags test as case 0 guards the screen body.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-475230463, intValue2, -1, "com.fenbenix.chevron.feature.home.wallet.WalletFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (WalletFragment.kt:35)");
                    }
                    // The handler is keyed to this fragment, so a new fragment instance triggers
                    // the changedInstance check below.
                    WalletFragment walletFragment = this.fragment;
                    // The signed-in state comes from the view model's user helper, while receipts and update
                    // progress come from the shared ReceiptSummariesHolder.
                    StateFlow stateFlow = walletFragment.getViewModel().getLocalUserHelper().getPushEnabledFlow();
                    // Receipts and update progress come from the shared holder, so every screen
                    // reading it sees the same lists and progress state.
                    ReceiptSummariesHolder receiptSummariesHolder = ReceiptSummariesHolder.INSTANCE;
                    StateFlow<Boolean> updateInProgress = receiptSummariesHolder.getUpdateInProgress();
                    StateFlow<List<ReceiptSummary>> walletReceipts = receiptSummariesHolder.getWalletReceipts();
                    boolean changedInstance = composer2.changedInstance(walletFragment);
                    Object rememberedValue = composer2.rememberedValue();
                    // A new handler is built only when the fragment instance changed or the slot
                    // is still empty; otherwise WalletScreen gets the same callback it had before.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new WalletInteractionHandler(walletFragment, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // All three flows are passed through unread, and WalletScreen collects them
                    // itself.
                    WalletScreenKt.WalletScreen(stateFlow, updateInProgress, walletReceipts, (Function1) rememberedValue, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
