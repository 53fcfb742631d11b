/*
 * Redraws one of three text-bearing composables from a stored Modifier and String when called with
 * a Composer and an Integer. Variant 0 shows the surgeon warning on an offer list item, variant 1
 * the complete-profile offer card, and any other variant a surveys section header. Each target
 * gets the modifier, the text, the Composer and the change mask with bit 1 set.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.fenbenix.chevron.feature.register.profile.CompleteProfileOfferCardViewKt;
import com.fenbenix.chevron.feature.surveys.SurveysSectionViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OfferWarningContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Passed as the second argument to whichever target the variant selects.
     */
    public final String text;
    public final int changedFlags;

    /**
     * The third argument is the change mask and the fourth the variant.
     */
    public OfferWarningContent(Modifier modifier, String str, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.text = str;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                String str = this.text;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeOfferListItemSurgeonWarningViewKt.HomeOfferListItemSurgeonWarning(modifier, str, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier2 = this.modifier;
                String str2 = this.text;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CompleteProfileOfferCardViewKt.CompleteProfileOfferCardView(modifier2, str2, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            // Variant 2 and any value other than 0 or 1 draw the section header.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier3 = this.modifier;
                String str3 = this.text;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SurveysSectionViewKt.SectionHeaderView(modifier3, str3, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
