/*
 * Two no-argument actions for the PIN dialog, chosen by variant. Variant 0 expects the dialog
 * fragment as receiver and starts PIN reset. Any other variant expects a one-argument callback and
 * sends it the Back interaction.
 */
package com.fenbenix.chevron.feature.security.auth;

import android.os.Bundle;

import com.fenbenix.chevron.feature.security.pin.edit.EditPinActivity;
import com.fenbenix.core.base.BaseFenbenixDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class PinAuthNavigationAction implements Function0 {
    public final int variant;
    public final Object receiver;

    public PinAuthNavigationAction(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Opens the PIN reset screen and closes the dialog
                BaseFenbenixDialogFragment fragment = (PinAuthDialogFragment) this.receiver;
                KClass startClass = Reflection.getOrCreateKotlinClass(EditPinActivity.class);
                Bundle extras = new Bundle();
                // The start request carries RESET_EXTRA as true and LOCK_EXTRA as false.
                extras.putBoolean("RESET_EXTRA", true);
                extras.putBoolean("LOCK_EXTRA", false);
                BaseFenbenixDialogFragment.Companion.startActivityFromDialog(fragment, startClass, extras, false, null);
                // Dismissal comes after the start call, so the dialog closes only once the reset
                // screen has been requested.
                fragment.dismiss();
                return Unit.INSTANCE;
            default:
                // A receiver that is not a Function1 fails this cast at run time.
                Function1 onNavigate = (Function1) this.receiver;
                onNavigate.invoke(PinAuthInteraction.Back.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
