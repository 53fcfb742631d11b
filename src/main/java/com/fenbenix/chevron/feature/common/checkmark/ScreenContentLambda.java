/*
 * Recomposes one of six composables from arguments captured when the object was built. Each
 * constructor stores two untyped arguments, a boolean, a changed-flags int and an id. When invoked
 * with a Composer and an Integer, the id picks the target composable. The two stored arguments are
 * cast to that composable's parameter types. The stored flags, with their lowest bit set, are
 * passed through updateChangedFlags.
 */
package com.fenbenix.chevron.feature.common.checkmark;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersGroupViewKt;
import com.fenbenix.chevron.feature.home.wallet.WalletHistoryItemViewKt;
import com.fenbenix.chevron.feature.onboarding.OnboardingScreenKt;
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptFulfilledOffersViewKt;
import com.fenbenix.chevron.model.receipt.ReceiptSummary;
import com.fenbenix.chevron.utils.compose.TextStylesKt;
import com.fenbenix.utils.binding.StringFormatter;
import com.valentinilk.shimmer.Shimmer;

import java.util.List;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContentLambda implements Function2 {
    /**
     * Ids 0 to 4 each name one composable; any other value, such as 5 or -1, falls through to
     * LabelValueText.
     */
    public final int id;
    /**
     * Untyped so one class can serve every id; its type must match the id's cast in invoke, or
     * invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    /**
     * Always OR'd with 1 before updateChangedFlags, so a stored 6 is passed on as 7 and a stored 7
     * stays 7.
     */
    public final int changed;

    public ScreenContentLambda(Object first, Object second, boolean flag, int changed, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Sets the same fields as the first constructor but takes the boolean second, so callers must
     * match this order.
     */
    public ScreenContentLambda(Object first, boolean flag, Object second, int changed, int id) {
        this.id = id;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes the id at 2, so the object always renders WalletHistoryItemView, with the summary as
     * first and the shimmer as second.
     */
    public ScreenContentLambda(boolean flag, ReceiptSummary summary, Shimmer shimmer, int changed) {
        id = 2;
        this.flag = flag;
        first = summary;
        second = shimmer;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        int changed = this.changed;
        int id = this.id;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // id selects which composable is recomposed with the captured arguments
        switch (id) {
            case 0:
                {
                    // The Integer's value is never used; this call only makes a null second
                    // argument throw NullPointerException before anything is rendered.
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    CheckMarkScreenKt.CheckMarkScreen((StringFormatter) first, flag, (StateFlow) second, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Unboxing likewise throws on a null Integer, and the value itself is
                    // discarded.
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    HomeOffersGroupViewKt.HomeOffersGroupView((String) first, flag, (Function0) second, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    WalletHistoryItemViewKt.WalletHistoryItemView(flag, (ReceiptSummary) first, (Shimmer) second,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Function1 function = (Function1) second;
                    OnboardingScreenKt.OnboardingPagesView((EnumEntries) first, flag, function, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here second carries the list and first the modifier, the reverse of the
                    // slots used by the cases above.
                    List list = (List) second;
                    ReceiptFulfilledOffersViewKt.ReceiptFulfilledOffersView((Modifier) first, list, flag, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.getClass();
                    TextStyle textStyle = TextStylesKt.defaultTextStyle;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Both stored arguments are treated as Strings here, so any id outside 0 to 4
                    // needs String values in both slots.
                    TextStylesKt.LabelValueText((String) first, (String) second, flag, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
