/*
 * Packages one deferred AchHelper call as a no-argument Kotlin function, holding the helper, a
 * token and a coroutine context until invoke() runs the call and returns Unit.
 */
package com.fenbenix.chevron.utils;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class AchHelperInvoker implements Function0 {
    // Selects which AchHelper call invoke() performs
    public final int kind;
    public final AchHelper helper;
    public final String token;
    public final CoroutineContext context;

    /**
     * Token before context sets kind 0, so invoke() calls finalizeAchEnroll.
     */
    public AchHelperInvoker(AchHelper helper, String token, CoroutineContext context) {
        kind = 0;
        this.helper = helper;
        this.token = token;
        this.context = context;
    }

    /**
     * Context before token sets kind 1; the two constructors differ only in parameter order.
     */
    public AchHelperInvoker(AchHelper helper, CoroutineContext context, String token) {
        kind = 1;
        this.helper = helper;
        this.context = context;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String token = this.token;
        CoroutineContext context = this.context;
        AchHelper helper = this.helper;
        switch (kind) {
            case 0:
                {
                    AchHelper.Companion companion = AchHelper.Companion;
                    helper.finalizeAchEnroll(token, context);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 runs linkAch.
            default:
                helper.linkAch(token, context);
                return Unit.INSTANCE;
        }
    }
}
