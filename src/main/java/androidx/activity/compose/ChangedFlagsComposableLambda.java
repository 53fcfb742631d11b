/*
 * Turns a selector and one int into a Function2 taking a Composer and an Integer, and dispatches
 * to one of twenty-one branches. Case 0 delegates to ReportDrawnKt and returns that result. Cases
 * 1 to 9, 16 to 19 and the default call a composable that takes only a Composer and flags, passing
 * flags rebuilt from changed, and return Unit. Cases 10 to 15 act as content bodies instead: they
 * test the incoming int with shouldExecute, bracket the work with trace events while tracing is
 * on, and call ButtonStylesKt.buttonIcon with changed as its first argument, or else skip the
 * group.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.google.maps.android.compose.MapClickListenersKt;
import com.fenbenix.chevron.feature.common.MaintenanceModeActivityKt;
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatStartViewKt;
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsAttachmentsViewKt;
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationNoStationViewKt;
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsScreenKt;
import com.fenbenix.chevron.feature.home.wallet.WalletLoggedOutHeaderViewKt;
import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsEarnBadgeViewKt;
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerItemSkeletonViewKt;
import com.fenbenix.chevron.feature.surveys.SurveysScreenKt;
import com.fenbenix.chevron.utils.compose.ButtonStylesKt;
import com.fenbenix.chevron.utils.compose.SwitchStylesKt;
import com.fenbenix.chevron.utils.compose.TextStylesKt;
import com.fenbenix.chevron.utils.compose.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 shared by many composable lambdas. The selector chooses the call, and
 * changed is the single int passed on to it.
 */
public final class ChangedFlagsComposableLambda implements Function2 {
    // Selects which composable call this shared lambda performs.
    public final int selector;
    public final int changed;

    /**
     * Arguments arrive as (changed, selector), opposite to the field order, so swapping them at a
     * call site silently picks a different branch.
     */
    public ChangedFlagsComposableLambda(int i, int i2) {
        this.selector = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // z never changes; it only supplies the true arm of the flag tests in cases 10 to 15.
        boolean z = true;
        Composer composer = (Composer) obj;
        // Kept boxed because case 0 passes the Integer object on unchanged; the other branches
        // unbox it and throw NullPointerException there if it is null.
        Integer integer = (Integer) obj2;
        switch (this.selector) {
            case 0:
                // Unlike the later cases, changed goes to the helper as is, with no bit set and no
                // updateChangedFlags.
                return ReportDrawnKt.ReportDrawn$lambda$1(this.changed, composer, integer);
            case 1:
                // The unboxed value is discarded; only changed feeds the flags of the call below.
                integer.intValue();
                // changed | 1 sets bit 0, the force bit in Compose's changed flags, before
                // updateChangedFlags, so the composable runs again rather than skipping; changed
                // 0, for example, is passed on as 1.
                MapClickListenersKt.kZDwBPcSM1QPWcFcEELASOT(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Cases 2 to 9 repeat the shape of case 1, each calling a different composable that
            // takes only a Composer and flags.
            case 2:
                integer.intValue();
                MaintenanceModeActivityKt.MaintenanceModeContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                integer.intValue();
                ContactUsAttachmentsViewKt.informationView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                integer.intValue();
                SelectStationNoStationViewKt.SelectStationNoStationView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                integer.intValue();
                ReceiptsScreenKt.ReceiptsScreen(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                integer.intValue();
                WalletLoggedOutHeaderViewKt.WalletLoggedOutHeaderView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                integer.intValue();
                OfferDetailsEarnBadgeViewKt.EarnBadgeView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                integer.intValue();
                StoreLocatorPagerItemSkeletonViewKt.SkeletonItem(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                integer.intValue();
                SurveysScreenKt.noSurveysView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                // Here the incoming int is the caller's flags for this body, while changed is a
                // value handed on to buttonIcon.
                int intValue = integer.intValue();
                // The first argument is false only when the low two bits equal 2: an int of 2
                // gives false with force bit 0, so shouldExecute can choose to skip, while 7 gives
                // 3 in the low bits, hence true with force bit 1; shouldExecute weighs these with
                // the composer's own state.
                if (composer.shouldExecute((intValue & 3) == 2 ? false : z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // Runs only while tracing is active and must be paired with the
                        // traceEventEnd below; the key and label identify this body in the trace.
                        ComposerKt.traceEventStart(1635223231, intValue, -1, "com.fenbenix.chevron.utils.compose.ButtonPrimary.<anonymous>.<anonymous> (ButtonStyles.kt:188)");
                    }
                    // changed is buttonIcon's first argument, not its flags; the flags argument is
                    // fixed at 0.
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still has to close out the group this body would have written, so
                    // the composer stays aligned with the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases 11 to 15 repeat case 10 exactly except for the trace key and label, and all
            // call buttonIcon with changed.
            case 11:
                int intValue2 = integer.intValue();
                if (composer.shouldExecute((intValue2 & 3) == 2 ? false : z, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1520746707, intValue2, -1, "com.fenbenix.chevron.utils.compose.ButtonText.<anonymous>.<anonymous> (ButtonStyles.kt:329)");
                    }
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                int intValue3 = integer.intValue();
                if (composer.shouldExecute((intValue3 & 3) == 2 ? false : z, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1905038361, intValue3, -1, "com.fenbenix.chevron.utils.compose.ButtonText.<anonymous>.<anonymous> (ButtonStyles.kt:330)");
                    }
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                int intValue4 = integer.intValue();
                if (composer.shouldExecute((intValue4 & 3) == 2 ? false : z, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-744635785, intValue4, -1, "com.fenbenix.chevron.utils.compose.ButtonSecondary.<anonymous>.<anonymous> (ButtonStyles.kt:236)");
                    }
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                int intValue5 = integer.intValue();
                if (composer.shouldExecute((intValue5 & 3) == 2 ? false : z, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1761616719, intValue5, -1, "com.fenbenix.chevron.utils.compose.ButtonSecondary.<anonymous>.<anonymous> (ButtonStyles.kt:237)");
                    }
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                int intValue6 = integer.intValue();
                if (composer.shouldExecute((intValue6 & 3) == 2 ? false : z, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1916787195, intValue6, -1, "com.fenbenix.chevron.utils.compose.ButtonPrimary.<anonymous>.<anonymous> (ButtonStyles.kt:187)");
                    }
                    ButtonStylesKt.buttonIcon(this.changed, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Cases 16 to 19 return to the shape of cases 1 to 9, passing flags rebuilt from
            // changed | 1.
            case 16:
                integer.intValue();
                SwitchStylesKt.SwitchesPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                integer.intValue();
                TextStyle textStyle = TextStylesKt.baseTextStyle;
                TextStylesKt.outlinedTextPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                integer.intValue();
                UtilsKt.WhiteStatusBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                integer.intValue();
                UtilsKt.BrandedStatusBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any selector that is not 0 to 19, including a negative one, lands here and shows
            // ChatStartView.
            default:
                integer.intValue();
                ChatStartViewKt.ChatStartView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
