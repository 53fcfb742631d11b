/*
 * Kotlin no-argument function that, when invoked, has the stored DeepLinkActivity start
 * HomeActivity with the bundle from HomeActivity.Companion.returnToHomeBundle, then returns Unit.
 */
package com.fenbenix.chevron.feature.misc;

import com.fenbenix.chevron.feature.home.main.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class StartHomeActivityAction implements Function0 {
    public final DeepLinkActivity activity;

    public StartHomeActivityAction(DeepLinkActivity deepLinkActivity) {
        this.activity = deepLinkActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DeepLinkActivity deepLinkActivity = this.activity;
        int i = DeepLinkActivity.DEFAULT_CODE;
        // The target is passed as a Kotlin class object from Reflection.getOrCreateKotlinClass,
        // not as a Java Class.
        DeepLinkActivity.startTargetActivity(deepLinkActivity, Reflection.getOrCreateKotlinClass(HomeActivity.class), HomeActivity.Companion.returnToHomeBundle(), 2);
        return Unit.INSTANCE;
    }
}
