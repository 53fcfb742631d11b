/*
 * Zero-argument callback whose selector decides both how the stored object is cast and what
 * happens. Selector 0 logs out through the activity view model's requestDialer, and any other
 * selector sets a MutableState to true.
 */
package com.fenbenix.chevron.feature.register.profile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActionLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ProfileActionLambda(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        // The cast depends on the selector, so pairing selector 0 with anything but the activity,
        // or another selector with a non-MutableState, throws ClassCastException.
        switch (i) {
            case 0:
                CompleteProfileActivity completeProfileActivity = (CompleteProfileActivity) obj;
                int i2 = CompleteProfileActivity.$stable;
                completeProfileActivity.getViewModel().requestDialer.logOut();
                return Unit.INSTANCE;
            default:
                ((MutableState) obj).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
