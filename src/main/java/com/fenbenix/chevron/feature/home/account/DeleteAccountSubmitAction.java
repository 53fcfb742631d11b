/*
 * Wraps a DeleteAccountViewModel as a no-argument callback that starts its account deletion
 * coroutine on the view model's dependency scope. caseIndex decides whether a submit analytics
 * event is also logged, and every case returns Unit.
 */
package com.fenbenix.chevron.feature.home.account;

import com.fenbenix.chevron.anal.AnalyticsHelper;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class DeleteAccountSubmitAction implements Function0 {
    // Selects which of the shared action bodies runs.
    public final int caseIndex;
    public final DeleteAccountViewModel viewModel;

    /**
     * No check is made on i, so any value other than 0 falls to the default case and skips
     * analytics.
     */
    public DeleteAccountSubmitAction(DeleteAccountViewModel deleteAccountViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = deleteAccountViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                int i = DeleteAccountActivity.DEFAULT_CODE;
                DeleteAccountViewModel deleteAccountViewModel = this.viewModel;
                // Deletion is started before logging, so the event is sent within the same call
                // whatever the deletion later does.
                BuildersKt.fNoj3vpHUV40WBL(deleteAccountViewModel.dependencies.coroutineScope, null, null, new DeleteAccountViewModel$deleteAccount$1(deleteAccountViewModel, null), 3);
                AnalyticsHelper analyticsHelper = deleteAccountViewModel.dependencies.analyticsHelper;
                // getClass() throws NullPointerException if the helper is null, which stops the
                // call before logEvent.
                analyticsHelper.getClass();
                // Logged only in case 0; the default case starts the same deletion without this
                // event.
                analyticsHelper.logEvent("delete_account_submit", MapsKt.mapOf(TuplesKt.to("delete_account_submitted", 1)));
                return Unit.INSTANCE;
            // Any caseIndex other than 0, negative values included, lands here.
            default:
                DeleteAccountViewModel deleteAccountViewModel2 = this.viewModel;
                BuildersKt.fNoj3vpHUV40WBL(deleteAccountViewModel2.dependencies.coroutineScope, null, null, new DeleteAccountViewModel$deleteAccount$1(deleteAccountViewModel2, null), 3);
                return Unit.INSTANCE;
        }
    }
}
