/*
 * Shares one Function0 body among three delete-account actions chosen by caseIndex. Case 0 starts
 * account deletion on a CaDeleteAccountConfirmDialogViewModel's scope, case 1 returns the confirm
 * dialog for a CaDeleteAccountActivity, and any other value sends a CheckboxClick interaction to a
 * Function1. Case 1 is the one path that returns a dialog rather than Unit.
 */
package com.fenbenix.chevron.feature.home.account.help.delete;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.KClassesJvm;

import kotlinx.coroutines.BuildersKt;

public final class DeleteConfirmDialogAction implements Function0 {
    // Selects which of the shared action bodies runs; target's type depends on it.
    public final int caseIndex;
    public final Object target;

    /**
     * target is cast in invoke to the type matching i, so a mismatched pair throws
     * ClassCastException only when invoked.
     */
    public DeleteConfirmDialogAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                CaDeleteAccountConfirmDialogViewModel caDeleteAccountConfirmDialogViewModel = (CaDeleteAccountConfirmDialogViewModel) this.target;
                BuildersKt.fNoj3vpHUV40WBL(caDeleteAccountConfirmDialogViewModel.accountDependencies.coroutineScope, null, null, new CaDeleteAccountConfirmDialogViewModel$deleteAccount$1(caDeleteAccountConfirmDialogViewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                int i = CaDeleteAccountActivity.CONFIRM_CODE;
                // Reuse an already shown dialog if there is one, else create a new one.
                Fragment findFragmentByTag = ((CaDeleteAccountActivity) this.target).getSupportFragmentManager().findFragmentByTag(KClassesJvm.getJvmName(Reflection.getOrCreateKotlinClass(CaDeleteAccountConfirmDialog.class)));
                // A fragment carrying that tag but of another type is treated as absent.
                if (!(findFragmentByTag instanceof CaDeleteAccountConfirmDialog)) {
                    findFragmentByTag = null;
                }
                CaDeleteAccountConfirmDialog caDeleteAccountConfirmDialog3 = (CaDeleteAccountConfirmDialog) findFragmentByTag;
                // A new dialog is only constructed here; this method neither shows it nor adds it
                // to the fragment manager.
                return caDeleteAccountConfirmDialog3 == null ? new CaDeleteAccountConfirmDialog() : caDeleteAccountConfirmDialog3;
            default:
                ((Function1) this.target).invoke(CaDeleteAccountConfirmInteraction.CheckboxClick.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
