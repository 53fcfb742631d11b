/*
 * Supplies the composable body of a no-connection alert as a Compose lambda object. An outer
 * instance (any kind other than 0) applies the app theme. It nests an inner kind-0 instance, built
 * with the same dismiss callback and activity, as the themed content. The inner instance shows the
 * dialog with a remembered ActivityCallback. Both branches skip their work when Compose reports
 * that nothing changed.
 */
package com.fenbenix.chevron.feature.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.utils.compose.AppThemeKt;

import callbacks.ActivityCallback;

import dialog.NoConnectionDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Kind 0 renders the no-connection dialog; any other kind wraps kind 0 in the app theme.
public final class NoConnectionAlertContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final BaseChevronActivity activity;
    public final Function0 onDismiss;

    /**
     * The argument order differs from the field order: the dismiss callback comes first and the
     * kind last.
     */
    public NoConnectionAlertContent(Function0 onDismiss, BaseChevronActivity activity, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        int flags = changedFlags;
        int kind = this.kind;
        BaseChevronActivity baseChevronActivity = this.activity;
        Function0 onDismiss = this.onDismiss;
        // This starts true and is cleared only when no dismiss callback was given, so the dialog
        // is told whether a dismiss action exists.
        boolean hasOnDismiss = true;
        switch (kind) {
            case 0: {
                int classInit = BaseChevronActivity.classInit;
                // When the low two bits of the flags equal 2, shouldExecute may return false; the
                // group is then skipped and the earlier output is kept.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-117863680, flags, -1, "com.fenbenix.chevron.feature.base.BaseChevronActivity.showNoConnectionAlert.<anonymous>.<anonymous>.<anonymous> (BaseChevronActivity.kt:546)");
                    }
                    if (onDismiss == null) {
                        hasOnDismiss = false;
                    }
                    // Because | does not short-circuit, both comparisons always run, so the
                    // composer records the same reads on every pass.
                    boolean changed = composer.changedInstance(baseChevronActivity) | composer.changed(onDismiss);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only on first composition, while the slot is still
                    // empty, or when the activity or dismiss callback changes. Otherwise the same
                    // instance is reused, so the dialog sees a stable lambda.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ActivityCallback(15, baseChevronActivity, onDismiss);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The dialog receives the remembered callback rather than onDismiss directly;
                    // the hasOnDismiss flag carries whether onDismiss was null.
                    NoConnectionDialogKt.NoConnectionDialog(hasOnDismiss, (Function0) rememberedValue, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int classInit = BaseChevronActivity.classInit;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(818214838, flags, -1, "com.fenbenix.chevron.feature.base.BaseChevronActivity.showNoConnectionAlert.<anonymous>.<anonymous> (BaseChevronActivity.kt:545)");
                    }
                    // The inner kind-0 lambda is remembered with tracking on, so recomposing the
                    // theme does not recreate it. The outer instance's activity and dismiss
                    // callback are handed down unchanged.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(-117863680, true, new NoConnectionAlertContent(onDismiss, baseChevronActivity, 0), composer, 54), composer, 48);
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
