/*
 * Supplies the Compose content for the menu fragment as a two-argument composable function that
 * takes a Composer and an integer of changed flags. Case 0 places a remembered instance of this
 * same class, built with code 1, inside AppTheme. So code 0 renders the themed screen and code 1
 * renders the bare content. Code 1 reads three state flows from the fragment's view model and
 * passes them, with two remembered interaction handlers, to MenuScreen.
 */
package com.fenbenix.chevron.feature.home.account.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Composable content of the menu fragment: case 0 wraps the screen in the app theme,
 * the other case renders the menu screen itself.
 */
public final class MenuContentLambda implements Function2 {
    /**
     * 0 selects the theme wrapper, and any other value selects the screen body.
     */
    public final int t;
    /**
     * Fragment whose view model supplies the state flows. It is also the key that decides whether
     * the remembered handlers are rebuilt.
     */
    public final MenuFragment $tmp0_rcvr;

    public MenuContentLambda(MenuFragment var1, int var2) {
        this.t = var2;
        this.$tmp0_rcvr = var1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (t) {
            case 0: {
                Composer $composer = (Composer) composerArg;
                int p1 = (Integer) changedArg;
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer allows skipping. Otherwise skipToGroupEnd keeps the previous output.
                if ($composer.shouldExecute((p1 & 3) != 2, p1 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(979231342, p1, -1, "com.fenbenix.chevron.feature.home.account.menu.MenuFragment.onCreateView.<anonymous>.<anonymous> (MenuFragment.kt:39)");
                    }
                    // The inner lambda's key matches the trace key used in the default branch.
                    // rememberComposableLambda keeps one wrapper across recompositions instead of
                    // allocating a new MenuContentLambda each time.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-1250507292, true, new MenuContentLambda(this.$tmp0_rcvr, 1), $composer, 54), $composer, 48);
                    // traceEventEnd is only called while tracing is active, which keeps it paired
                    // with the guarded traceEventStart above.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) composerArg;
                int p1 = (Integer) changedArg;
                if ($composer.shouldExecute((p1 & 3) != 2, p1 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1250507292, p1, -1, "com.fenbenix.chevron.feature.home.account.menu.MenuFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MenuFragment.kt:40)");
                    }
                    MenuFragment var2 = this.$tmp0_rcvr;
                    StateFlow menuState = var2.getViewModel().menuState;
                    StateFlow userState = var2.getViewModel().userState;
                    StateFlow referralState = var2.getViewModel().referralState;
                    // Handlers are remembered and only recreated when the fragment instance changes.
                    boolean fragmentChanged = $composer.changedInstance(var2);
                    // rememberedValue reads slots in call order, so the menu handler must be read
                    // before the referral handler. Swapping the two blocks would give each handler
                    // the other's stored value.
                    Object rememberedMenuHandler = $composer.rememberedValue();
                    // The empty sentinel is returned on first composition, so the handler is
                    // created then as well as whenever the fragment instance changes.
                    if (fragmentChanged || rememberedMenuHandler == Composer.Companion.getEmpty()) {
                        rememberedMenuHandler = new MenuInteractionHandler(var2, 0);
                        $composer.updateRememberedValue(rememberedMenuHandler);
                    }
                    Function1 onMenuInteraction = (Function1) rememberedMenuHandler;
                    boolean fragmentChangedAgain = $composer.changedInstance(var2);
                    Object rememberedReferralHandler = $composer.rememberedValue();
                    if (fragmentChangedAgain || rememberedReferralHandler == Composer.Companion.getEmpty()) {
                        rememberedReferralHandler = new MenuInteractionHandler(var2, 1);
                        $composer.updateRememberedValue(rememberedReferralHandler);
                    }
                    // Passing 0 as the changed flags gives MenuScreen no stability information
                    // about its arguments, so it compares them itself.
                    MenuScreenKt.MenuScreen(menuState, userState, referralState, onMenuInteraction, (Function1) rememberedReferralHandler, $composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
