/*
 * Packages one of two AchHelper calls as a no-argument action that hands the same code string and
 * CompletableJob to the helper. Which call runs is fixed by the constructor chosen: both take the
 * same three values and differ only in parameter order.
 */
package com.fenbenix.chevron.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;

public final class AchHelperEnrollAction implements Function0 {

    public final int kind;

    public final AchHelper helper;

    public final CompletableJob job;

    public final String code;

    /**
     * The order (helper, code, job) sets kind 0, so invoke calls linkAch.
     */
    public AchHelperEnrollAction(AchHelper helper, String code, CompletableJob job) {
        this.kind = 0;
        this.helper = helper;
        this.code = code;
        this.job = job;
    }

    /**
     * The order (helper, job, code) sets kind 1, which invoke routes to finalizeAchEnroll.
     */
    public AchHelperEnrollAction(AchHelper helper, CompletableJob job, String code) {
        this.kind = 1;
        this.helper = helper;
        this.job = job;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        AchHelper achHelper = this.helper;
        String str = this.code;
        CompletableJob completableJob = this.job;
        // Any kind other than 0 reaches the default branch, but the constructors only ever set 0
        // or 1.
        switch (this.kind) {
            case 0:
                {
                    AchHelper.Companion companion = AchHelper.Companion;
                    achHelper.linkAch(str, completableJob);
                    return Unit.INSTANCE;
                }
            default:
                achHelper.finalizeAchEnroll(str, completableJob);
                return Unit.INSTANCE;
        }
    }
}
