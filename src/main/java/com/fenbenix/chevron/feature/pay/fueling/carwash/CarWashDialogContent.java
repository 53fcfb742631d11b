/*
 * Renders the car wash dialog's Compose content in two levels of the same class. The outer level
 * applies AppTheme and builds an inner instance that shares the same CarWashDialog. The inner
 * level reads the dialog's car wash list and current selection through its delegated properties on
 * each run of its body. It passes them, with a remembered click handler, to carWashDialogScreen.
 */
package com.fenbenix.chevron.feature.pay.fueling.carwash;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher;
import com.fenbenix.chevron.model.CarWash;
import com.fenbenix.chevron.utils.compose.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Acts as a composable lambda: invoke receives the Composer and the changed-flags Int, and returns
 * Unit.INSTANCE from both branches.
 */
public final class CarWashDialogContent implements Function2 {
    // 0 wraps the content in the app theme, any other value renders the dialog screen
    public final int switching_field;
    public final CarWashDialog this$0;

    public CarWashDialogContent(CarWashDialog carWashDialog, int i) {
        this.switching_field = i;
        this.this$0 = carWashDialog;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        CarWashDialog carWashDialog = this.this$0;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                CarWashDialog.Companion companion = CarWashDialog.Companion;
                // The first argument is false only when the low two bits of the mask are exactly
                // 2; a mask of 2 gives false and 3 gives true. Together with bit 0, the composer
                // decides whether the body runs or the previous output is kept through
                // skipToGroupEnd.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1749417030, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialog.onCreateView.<anonymous>.<anonymous> (CarWashDialog.kt:28)");
                    }
                    // rememberComposableLambda keeps one inner lambda object across recompositions
                    // under a fixed key, which is also the trace key of the inner branch.
                    AppThemeKt.AppTheme(null, ComposableLambdaKt.rememberComposableLambda(527610128, true, new CarWashDialogContent(carWashDialog, 1), composer, 54), composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                CarWashDialog.Companion companion2 = CarWashDialog.Companion;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(527610128, intValue, -1, "com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (CarWashDialog.kt:29)");
                    }
                    CarWashDialog$special$$inlined$argument$1 argumentDelegate = carWashDialog.carWashesDelegate;
                    KProperty[] kPropertyArr = CarWashDialog.$$delegatedProperties;
                    // Indexes follow the order CarWashDialog declares its delegated properties in:
                    // 0 is selectedCarWash and 1 is carWashes.
                    CarWash[] carWashArr = (CarWash[]) argumentDelegate.getValue(carWashDialog, kPropertyArr[1]);
                    CarWash carWash = (CarWash) carWashDialog.selectedWashDelegate.getValue(carWashDialog, kPropertyArr[0]);
                    boolean changedInstance = composer.changedInstance(carWashDialog);
                    Object rememberedValue = composer.rememberedValue();
                    // The dispatcher is rebuilt only when a different CarWashDialog instance is
                    // seen or the slot is empty on first composition. As a result, the handler
                    // keeps its identity across recompositions.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new InteractionDispatcher(carWashDialog, 16);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Passing 0 as the changed mask leaves carWashDialogScreen to compare its
                    // arguments itself.
                    CarWashDialogScreenKt.carWashDialogScreen(carWashArr, carWash, (Function1) rememberedValue, composer, 0);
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
