/*
 * One callback class is shared by two screens: caseIndex 0 continues PLCC OTP confirmation on a
 * ConfirmPlccViewModel, and any other value confirms age on an AgeConfirmationViewModel. The
 * constructor stores the view model and three loosely typed arguments, which invoke casts to the
 * types each case expects.
 */
package com.fenbenix.chevron.feature.home.account.card;

import android.os.Parcelable;

import com.fenbenix.chevron.feature.base.BaseChevronViewModel;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationViewModel;
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalData;
import com.fenbenix.chevron.model.PlccOtpChannel;
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData;
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences;
import com.fenbenix.chevron.model.payment.PlccData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlccConfirmAction implements Function0 {
    // 0: PLCC OTP confirmation, otherwise age confirmation; the other fields are cast accordingly.
    public final int caseIndex;
    public final BaseChevronViewModel model;
    public final Object preferences;
    public final Object extra;
    public final Parcelable payload;

    /**
     * Parameter order differs from field order: parcelable becomes payload, obj becomes extra,
     * obj2 becomes preferences. Callers must pass objects matching caseIndex, or invoke throws
     * ClassCastException.
     */
    public PlccConfirmAction(BaseChevronViewModel baseChevronViewModel, Parcelable parcelable, Object obj, Object obj2, int i) {
        this.caseIndex = i;
        this.model = baseChevronViewModel;
        this.payload = parcelable;
        this.extra = obj;
        this.preferences = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((ConfirmPlccViewModel) this.model).continuePlcc((PlccData) this.payload, (String) this.extra, (PlccOtpChannel) this.preferences);
                return Unit.INSTANCE;
            default:
                // confirmAge is called as a static method with the view model as its first
                // argument; the other three fields are cast to the age verification types.
                AgeConfirmationViewModel.confirmAge((AgeConfirmationViewModel) this.model, (AgeVerificationData) this.payload, (GrownUpVerificationAdditionalData) this.extra, (GroupedProductPreferences) this.preferences);
                return Unit.INSTANCE;
        }
    }
}
