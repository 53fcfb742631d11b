/*
 * Runs one deferred settings-screen action chosen by an action code. Codes 0 and 1 call a stored
 * no-argument function, and any other code opens the device security settings from the stored
 * activity.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsSecurityAction implements Function0 {
    public final int actionType;
    /**
     * Its type depends on actionType: a Function0 for 0 and 1, and a SettingsActivity otherwise. A
     * mismatch throws ClassCastException in invoke.
     */
    public final Object target;

    public SettingsSecurityAction(Object obj, int actionType) {
        this.actionType = actionType;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.actionType) {
            case 0:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                int stableFlags = SettingsActivity.stableFlags;
                // Fall back to the general settings screen when security settings are unavailable.
                try {
                    settingsActivity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    // The fallback launch has no try block of its own, so if it also finds no
                    // activity, the exception reaches the caller.
                    settingsActivity.startActivity(new Intent("android.settings.SETTINGS"));
                }
                return Unit.INSTANCE;
        }
    }
}
