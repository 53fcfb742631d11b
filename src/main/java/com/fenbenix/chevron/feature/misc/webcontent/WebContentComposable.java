/*
 * Compose content for WebContentActivity, written as a two-argument Kotlin function that takes a
 * Composer and a changed-flags int. Case 0 is the outer body: it places a remembered lambda,
 * holding a case-1 instance of this same class, inside AppTheme. Any other index renders
 * WebContentScreen from the view model's flows, with a chrome client, a web view client chosen by
 * flow type, and a remembered callback.
 */
package com.fenbenix.chevron.feature.misc.webcontent;

import android.webkit.WebViewClient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class WebContentComposable implements Function2 {
    /**
     * 0 selects the AppTheme wrapper; every other value, including the 1 used below, selects the
     * screen body.
     */
    public final int caseIndex;
    public final WebContentActivity activity;

    public WebContentComposable(WebContentActivity webContentActivity, int i) {
        this.caseIndex = i;
        this.activity = webContentActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // When the int's low two bits equal 2, as with 2 or 6, the first argument is false
                // and shouldExecute may return false, skipping to the group end. With 0 or 3 the
                // first argument is true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-915101770, intValue, -1, "com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity.onCreate.<anonymous> (WebContentActivity.kt:53)");
                    }
                    // The lambda is remembered under key 1299988736, the same key the default
                    // branch traces with.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(1299988736, true, new WebContentComposable(this.activity, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1299988736, intValue, -1, "com.fenbenix.chevron.feature.misc.webcontent.WebContentActivity.onCreate.<anonymous>.<anonymous> (WebContentActivity.kt:54)");
                    }
                    WebContentActivity webContentActivity = this.activity;
                    // The three flows are handed over as flow objects rather than current values;
                    // only state is read directly, through getValue below.
                    StateFlow stateFlow = webContentActivity.getViewModel().state;
                    StateFlow paramsFlow = webContentActivity.getViewModel().urlParams;
                    SharedFlow sharedFlow = webContentActivity.getViewModel().uriEvents;
                    // A new chrome client, and below it a new web view client, is built each time
                    // this body runs.
                    WebContentActivity$getWebChromeClient$1 webChromeClient = new WebContentActivity$getWebChromeClient$1(webContentActivity);
                    WebContentFlowType webContentFlowType = ((WebContentState) webContentActivity.getViewModel().state.getValue()).flowType;
                    // A null flow type maps to -1; otherwise WhenMappings turns the enum ordinal
                    // into a case number. 1 picks WebContentActivity$getAchWebViewClient$1, 2
                    // picks WebContentActivity$getInboxWebViewClient$1, and any other value,
                    // including -1, gets a plain WebViewClient.
                    int i = webContentFlowType == null ? -1 : WebContentActivity.WhenMappings.$EnumSwitchMapping$0[webContentFlowType.ordinal()];
                    // The web view client depends on the current flow type.
                    WebViewClient webViewClient = i != 1 ? i != 2 ? new WebViewClient() : new WebContentActivity$getInboxWebViewClient$1(webContentActivity) : new WebContentActivity$getAchWebViewClient$1(webContentActivity);
                    boolean changedInstance = composer.changedInstance(webContentActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only on first composition, when the slot still holds
                    // the Empty marker, or when the activity instance differs from the remembered
                    // one.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new InteractionDispatcher(webContentActivity, 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered InteractionDispatcher is cast to Function1 and passed as the
                    // screen's one-argument callback.
                    WebContentScreenKt.WebContentScreen(stateFlow, paramsFlow, sharedFlow, webChromeClient, webViewClient, (Function1) rememberedValue, composer, 0);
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
