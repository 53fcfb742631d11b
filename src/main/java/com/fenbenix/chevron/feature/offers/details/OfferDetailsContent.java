/*
 * Compose content for OfferDetailsActivity, chosen by switchId. Mode 0 puts the app theme around a
 * remembered mode-1 instance. Mode 1 reads five state flows from the activity's view model and
 * passes them, with an interaction handler, to OfferDetailsScreen. Both modes use the same
 * composer pattern: the body runs between optional trace start and end calls, or the group is
 * skipped when the composer allows it. The only state is the activity reference held by each
 * instance.
 */
package com.fenbenix.chevron.feature.offers.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.offers.details.views.OfferDetailsScreenKt;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class OfferDetailsContent implements Function2 {
    // 0 wraps the screen in the app theme, anything else renders the offer details screen
    public final int switchId;
    public final OfferDetailsActivity activity;

    public OfferDetailsContent(OfferDetailsActivity activity, int switchId) {
        this.switchId = switchId;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        OfferDetailsActivity activity = this.activity;
        switch (switchId) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    OfferDetailsActivity.Companion companion = OfferDetailsActivity.Companion;
                    // With a changed mask of 2, (2 & 3) is 2, so the first argument is false and
                    // bit 0 is 0, which lets the composer skip. With a mask of 0 the first
                    // argument is true and the body runs.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(671709978, changed, -1, "com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity.onCreate.<anonymous> (OfferDetailsActivity.kt:37)");
                        }

                        // The inner content is a new OfferDetailsContent with switchId 1, held
                        // through rememberComposableLambda under its own key. AppTheme therefore
                        // gets the same lambda across recompositions instead of a fresh object
                        // each pass.
                        AppThemeKt.AppTheme(null,
                                ComposableLambdaKt.rememberComposableLambda(-1739528816, true,
                                new OfferDetailsContent(activity, 1), composer, 54), composer, 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When nothing changed, the composer jumps past this group and keeps its
                        // earlier output.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    OfferDetailsActivity.Companion companion = OfferDetailsActivity.Companion;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1739528816, changed, -1, "com.fenbenix.chevron.feature.offers.details.OfferDetailsActivity.onCreate.<anonymous>.<anonymous> (OfferDetailsActivity.kt:38)");
                        }

                        // The screen receives the flow objects themselves, not snapshots of their
                        // values, and the view model is fetched again for each one.
                        MutableStateFlow detailsState = activity.getViewModel().detailsState;
                        StateFlow warningState = activity.getViewModel().warningState;
                        StateFlow termsState = activity.getViewModel().termsState;
                        StateFlow surgeonState = activity.getViewModel().surgeonState;
                        StateFlow rewardsState = activity.getViewModel().rewardsState;
                        boolean changedInstance = composer.changedInstance(activity);
                        Object interactionHandler = composer.rememberedValue();
                        // The handler is rebuilt only when the activity instance differs from the
                        // one the composer last saw or the slot is still empty. Otherwise the
                        // remembered handler is reused, so the screen gets a stable callback
                        // across recompositions.
                        if (changedInstance || interactionHandler == Composer.Companion.getEmpty()) {
                            interactionHandler = new OfferDetailsInteractionHandler(activity);
                            composer.updateRememberedValue(interactionHandler);
                        }
                        // The remembered slot holds an OfferDetailsInteractionHandler, which is
                        // cast to Function1 here for the screen's event callback.
                        OfferDetailsScreenKt.OfferDetailsScreen(detailsState, warningState, termsState, surgeonState, rewardsState, (Function1) interactionHandler, composer, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
