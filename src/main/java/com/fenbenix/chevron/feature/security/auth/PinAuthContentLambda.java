/*
 * Compose content for the PIN dialog, selected by variant. Variant 0 wraps the content in AppTheme
 * and passes a variant-1 instance of this class as the themed content. Variant 1 reads four state
 * flows from the fragment's view model and renders PinAuthScreen with them. Both branches skip
 * their body when the composer allows it, and emit trace events only while tracing is on.
 */
package com.fenbenix.chevron.feature.security.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PinAuthContentLambda implements Function2 {
    public final int variant;
    public final PinAuthDialogFragment fragment;

    public PinAuthContentLambda(PinAuthDialogFragment pinAuthDialogFragment, int variant) {
        this.variant = variant;
        this.fragment = pinAuthDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // shouldExecute receives whether the low two flag bits differ from 2, and the
                // lowest bit; for example, flags 6 give 6&3=2, so it gets false and 0, which lets
                // the composer skip to the group end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1840953615, intValue, -1, "com.fenbenix.chevron.feature.security.auth.PinAuthDialogFragment.onCreateView.<anonymous>.<anonymous> (PinAuthDialogFragment.kt:59)");
                    }
                    // The inner content is remembered under its own key and bound to the same
                    // fragment, so recomposing the theme reuses it rather than building a new
                    // lambda.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-1936324805, true, new PinAuthContentLambda(this.fragment, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer screenComposer = (Composer) obj;
                int screenFlags = (Integer) obj2;
                if (screenComposer.shouldExecute((screenFlags & 3) != 2, screenFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1936324805, screenFlags, -1, "com.fenbenix.chevron.feature.security.auth.PinAuthDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (PinAuthDialogFragment.kt:60)");
                    }
                    PinAuthDialogFragment pinAuthDialogFragment = this.fragment;
                    MutableStateFlow loading = pinAuthDialogFragment.getViewModel().isLoading;
                    StateFlow subtitle = pinAuthDialogFragment.getViewModel().subtitleFlow;
                    StateFlow pinCode = pinAuthDialogFragment.getViewModel().pinCodeFlow;
                    StateFlow errorMessage = pinAuthDialogFragment.getViewModel().errorMessageFlow;
                    // The action handler is rebuilt only when the fragment instance changed or
                    // nothing is remembered yet; otherwise the same handler is passed on, so the
                    // callback stays stable across recompositions.
                    boolean changed = screenComposer.changedInstance(pinAuthDialogFragment);
                    Object rememberedValue = screenComposer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new PinAuthActionHandler(pinAuthDialogFragment);
                        screenComposer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered handler is the screen's single callback, taking one argument
                    // per user action and routing it to PinAuthActionHandler for this fragment.
                    PinAuthScreenKt.PinAuthScreen(loading, subtitle, pinCode, errorMessage, (Function1) rememberedValue, screenComposer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    screenComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
