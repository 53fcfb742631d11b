/*
 * Lazily supplies one of two authentication UI objects for a BaseAuthActivity, picked by variant:
 * variant 0 builds biometric prompt settings, and any other value yields the PIN dialog fragment.
 */
package com.fenbenix.chevron.feature.security.auth;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.KClassesJvm;

public final class AuthPromptFactory implements Function0 {
    public final int variant;
    public final BaseAuthActivity activity;

    public AuthPromptFactory(BaseAuthActivity baseAuthActivity, int variant) {
        this.variant = variant;
        this.activity = baseAuthActivity;
    }

    @Override
    public final Object invoke() {
        BaseAuthActivity baseAuthActivity = this.activity;
        // Any variant other than 0, such as 1 or 7, falls to the default branch and yields a PIN
        // dialog.
        switch (this.variant) {
            case 0:
                // The title comes from biometric_title, and the negative button is labelled with
                // the use_pin string.
                return new BiometricPrompt.PromptInfo.Builder().setTitle(baseAuthActivity.getString(com.chevron.extramile.R.string.biometric_title)).setNegativeButtonText(baseAuthActivity.getString(com.chevron.extramile.R.string.use_pin)).build();
            default:
                // Reuses an already shown PIN dialog if there is one
                Fragment findFragmentByTag = baseAuthActivity.getSupportFragmentManager().findFragmentByTag(KClassesJvm.getJvmName(Reflection.getOrCreateKotlinClass(PinAuthDialogFragment.class)));
                // The tag looked up is the JVM name of PinAuthDialogFragment, and a fragment under
                // that tag of another type counts as absent.
                PinAuthDialogFragment dialogFragment = findFragmentByTag instanceof PinAuthDialogFragment ? (PinAuthDialogFragment) findFragmentByTag : null;
                return dialogFragment == null ? new PinAuthDialogFragment() : dialogFragment;
        }
    }
}
