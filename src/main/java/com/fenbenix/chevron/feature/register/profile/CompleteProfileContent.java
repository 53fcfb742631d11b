/*
 * Supplies two nested composable bodies and picks one by the id given at construction. Id 0 wraps
 * its content in AppTheme and passes a remembered lambda, which is another instance of this class
 * with id 1. That inner body remembers an interaction handler and renders CompleteProfileScreen
 * from the activity's view-model state holders. Both bodies let Compose skip them when their
 * change flags say nothing changed.
 */
package com.fenbenix.chevron.feature.register.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CompleteProfileContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ CompleteProfileActivity f$0;

    public /* synthetic */ CompleteProfileContent(CompleteProfileActivity completeProfileActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = completeProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only id 0 runs the outer themed body; every other id runs the inner screen body.
        int i = this.$r8$classId;
        boolean z = true;
        CompleteProfileActivity completeProfileActivity = this.f$0;
        switch (i) {
            case 0:
                int i2 = CompleteProfileActivity.$stable;
                // The low two flag bits equal to 2 mark an unchanged call, so z becomes false and
                // shouldExecute may skip the body. For example, flags 6 give 6 & 3 = 2 and allow a
                // skip, while flags 3 keep z true.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (composer.shouldExecute(z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-86187421, intValue, -1, "com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity.onCreate.<anonymous> (CompleteProfileActivity.kt:28)");
                    }
                    // The inner lambda is remembered under key -509249831, the same key the
                    // default branch uses for its trace, so both refer to one group.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-509249831, true, new CompleteProfileContent(completeProfileActivity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the previously emitted UI and does not re-read the view
                    // model.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int i3 = CompleteProfileActivity.$stable;
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (composer.shouldExecute(z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-509249831, intValue, -1, "com.fenbenix.chevron.feature.register.profile.CompleteProfileActivity.onCreate.<anonymous>.<anonymous> (CompleteProfileActivity.kt:29)");
                    }
                    // The interaction handler is remembered across recompositions until the activity instance changes
                    boolean changedInstance = composer.changedInstance(completeProfileActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The empty sentinel means nothing is stored yet, as on the first composition.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // The handler is built with selector 8 and stored, so later recompositions
                        // reuse the same object.
                        rememberedValue = new CompleteProfileInteractionHandler(completeProfileActivity, 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The nine view-model holders are read through getViewModel on each execution,
                    // and the remembered handler is passed as the Function1 callback.
                    CompleteProfileScreenKt.CompleteProfileScreen(completeProfileActivity.getViewModel().isLoading, completeProfileActivity.getViewModel().uiState, completeProfileActivity.getViewModel().errorMessage, completeProfileActivity.getViewModel().navigation, completeProfileActivity.getViewModel().dialog, completeProfileActivity.getViewModel().locationNotFound, completeProfileActivity.getViewModel().locationSettings, completeProfileActivity.getViewModel().locationDisabled, completeProfileActivity.getViewModel().actions, (Function1) rememberedValue, composer, 0);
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
