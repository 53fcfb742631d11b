/*
 * Renders the terms text of the offer held in the wheel UI state through GameOfferTermsView, and
 * routes clicks to onTermsClick through a remembered InteractionDispatcher. The state is read
 * inside this block, so a new state value recomposes only this content. When the composer allows
 * skipping, nothing is read or drawn.
 */
package com.fenbenix.chevron.feature.offers.wheel.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import com.fenbenix.chevron.feature.offers.details.views.InteractionDispatcher;
import com.fenbenix.chevron.feature.offers.wheel.GameOfferTermsViewKt;
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferUiState;
import com.fenbenix.chevron.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WheelOfferTermsContent implements Function2 {

    /**
     * Holds a WheelOfferUiState, of which only the offer field is used here.
     */
    public final State uiState;

    public final Function1 onTermsClick;

    public WheelOfferTermsContent(State state, Function1 function1) {
        this.uiState = state;
        this.onTermsClick = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-233093826, intValue, -1, "com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferScreen.<anonymous>.<anonymous>.<anonymous> (WheelOfferScreen.kt:156)");
            }
            Offer offer = ((WheelOfferUiState) this.uiState.getValue()).offer;
            // A missing offer and missing terms both end up as an empty string, so the terms view
            // always gets a non-null text.
            String terms = offer != null ? offer.getTerms() : null;
            if (terms == null) {
                terms = "";
            }
            // The dispatcher is rebuilt when onTermsClick compares unequal to the last value or
            // nothing is stored yet. Otherwise the same callback object is kept.
            boolean changed = composer.changed(this.onTermsClick);
            Function1 function1 = this.onTermsClick;
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new InteractionDispatcher(function1, 7);
                composer.updateRememberedValue(rememberedValue);
            }
            GameOfferTermsViewKt.GameOfferTermsView(null, terms, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
