/*
 * Runs one of three no-argument actions chosen by lambdaId and returns Unit. Id 0 takes a
 * DeleteAccountActivity, runs the deleteAccount block of its ViewModel and records a submit event.
 * Id 1 runs the same block on a DeleteAccountViewModel directly. Any other id sends
 * DeleteAccountInteractions.Back to a Function1 target.
 */
package com.fenbenix.chevron.feature.home.account.delete;

import com.fenbenix.chevron.anal.AnalyticsHelper;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class DeleteAccountAction implements Function0 {
    public DeleteAccountAction(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    // Selects which action runs; target is cast according to it.
    public final int lambdaId;

    public final Object target;

    @Override
    public final Object invoke() {
        Object obj = this.target;
        int i = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            default:
                ((Function1) obj).invoke(DeleteAccountInteractions.Back.INSTANCE);
                break;
            case 1:
                DeleteAccountViewModel deleteAccountViewModel = (DeleteAccountViewModel) obj;
                // Passes a new DeleteAccountViewModel$deleteAccount$1 bound to this ViewModel to
                // BuildersKt.kZDwBPcSM1QPWcFcEELASOT on the local user helper's scope.
                BuildersKt.kZDwBPcSM1QPWcFcEELASOT(deleteAccountViewModel.localUserHelper.scope, null, null, new DeleteAccountViewModel$deleteAccount$1(deleteAccountViewModel, null), 3);
                break;
            case 0:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) obj;
                int i2 = DeleteAccountActivity.stable;
                DeleteAccountViewModel deleteAccountViewModel2 = (DeleteAccountViewModel) deleteAccountActivity.viewModelLazy.getValue();
                BuildersKt.kZDwBPcSM1QPWcFcEELASOT(deleteAccountViewModel2.localUserHelper.scope, null, null, new DeleteAccountViewModel$deleteAccount$1(deleteAccountViewModel2, null), 3);
                // The event is tracked only after the deletion call has been handed off. It goes
                // through the AnalyticsHelper that the same local user helper holds, with the
                // single entry delete_account_submitted = 1.
                AnalyticsHelper analyticsHelper = ((DeleteAccountViewModel) deleteAccountActivity.viewModelLazy.getValue()).localUserHelper.salesforce;
                analyticsHelper.trackEvent("delete_account_submit", MapsKt.mapOf(TuplesKt.to("delete_account_submitted", Integer.valueOf(1))));
                break;
        }
        return unit;
    }
}
