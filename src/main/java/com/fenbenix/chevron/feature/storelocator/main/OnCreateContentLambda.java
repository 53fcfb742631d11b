/*
 * Builds the Compose content of the store locator activity as two nested composable bodies, chosen
 * by kind. Kind 0 wraps the screen in the app theme and passes in a remembered composable lambda,
 * which is another instance of this class with kind 1. Kind 1 reads the view model's flows and
 * hands them to the store locator screen, together with four remembered interaction handlers. Both
 * bodies take a Composer and a changed-flags int, skip when nothing changed, and bracket their
 * work with trace events only while tracing is on. The captured activity is the only shared state,
 * and every handler is keyed on it.
 */
package com.fenbenix.chevron.feature.storelocator.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenKt;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class OnCreateContentLambda implements Function2 {
    /**
     * Selects the body: 0 is the themed outer wrapper, and any other value is the inner screen
     * body.
     */
    public final int kind;
    public final StoreLocatorActivity activity;

    public OnCreateContentLambda(StoreLocatorActivity storeLocatorActivity, int i) {
        this.kind = i;
        this.activity = storeLocatorActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final StoreLocatorActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                StoreLocatorActivity.Companion companion = StoreLocatorActivity.Companion;
                // The body runs unless the low two bits of the flags equal 2, which marks the
                // inputs as unchanged; bit 0 goes through as the force flag. For example, flags of
                // 2 skip, while 3 still runs because bit 0 is set.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-238698325, intValue, -1, "com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity.onCreate.<anonymous> (StoreLocatorActivity.kt:33)");
                    }
                    // The key matches the one traced by the kind 1 body, and the tracked flag lets
                    // Compose keep the same lambda instance across recompositions instead of
                    // rebuilding the inner content.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-125584779, true, new OnCreateContentLambda(activity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the previous output of this group is kept as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                StoreLocatorActivity.Companion companion2 = StoreLocatorActivity.Companion;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-125584779, intValue2, -1, "com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity.onCreate.<anonymous>.<anonymous> (StoreLocatorActivity.kt:34)");
                    }
                    // The flows themselves are passed, not their current values, so the screen
                    // collects updates itself. selectedLocation goes in as the mutable flow, so
                    // the screen can also write to it.
                    StateFlow stores = activity.getViewModel().stores;
                    StateFlow locations = activity.getViewModel().locations;
                    StateFlow searchState = activity.getViewModel().searchState;
                    SharedFlow events = activity.getViewModel().events;
                    MutableStateFlow selectedLocation = activity.getViewModel().selectedLocation;
                    StateFlow loading = activity.getViewModel().loading;
                    // Each handler is remembered and only recreated when the activity instance changes.
                    boolean activityChanged = composer2.changedInstance(activity);
                    // Each rememberedValue/updateRememberedValue pair uses the next slot of the
                    // group. The four blocks must therefore stay in this order, or recomposition
                    // would hand back the wrong handler for each position.
                    Object firstCallback = composer2.rememberedValue();
                    if (activityChanged || firstCallback == Composer.Companion.getEmpty()) {
                        // Kinds 3, 4, 5 and 1 are tied by position to the four handler parameters
                        // of the screen call below, so each kind must stay paired with its
                        // argument slot.
                        firstCallback = new ActivityInteractionHandler(activity, 3);
                        composer2.updateRememberedValue(firstCallback);
                    }
                    activityChanged = composer2.changedInstance(activity);
                    Object secondCallback = composer2.rememberedValue();
                    if (activityChanged || secondCallback == Composer.Companion.getEmpty()) {
                        secondCallback = new ActivityInteractionHandler(activity, 4);
                        composer2.updateRememberedValue(secondCallback);
                    }
                    activityChanged = composer2.changedInstance(activity);
                    Object thirdCallback = composer2.rememberedValue();
                    if (activityChanged || thirdCallback == Composer.Companion.getEmpty()) {
                        thirdCallback = new ActivityInteractionHandler(activity, 5);
                        composer2.updateRememberedValue(thirdCallback);
                    }
                    activityChanged = composer2.changedInstance(activity);
                    Object fourthCallback = composer2.rememberedValue();
                    if (activityChanged || fourthCallback == Composer.Companion.getEmpty()) {
                        fourthCallback = new ActivityInteractionHandler(activity, 1);
                        composer2.updateRememberedValue(fourthCallback);
                    }
                    // A changed value of 0 gives the screen no stability information, so it
                    // compares its own parameters.
                    StoreLocatorScreenKt.StoreLocatorScreen(stores, locations, searchState, events, selectedLocation, loading, (Function1) firstCallback, (Function1) secondCallback, (Function1) thirdCallback, (Function1) fourthCallback, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
