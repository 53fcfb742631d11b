/*
 * Wraps a Function0 so that calling it runs the delegate once and returns Unit, whatever the
 * delegate itself returned.
 */
package com.fenbenix.chevron.feature.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction0Adapter implements Function0 {
    public final int caseIndex;
    public final Function0 delegate;

    public UnitFunction0Adapter(Function0 delegate, int caseIndex) {
        this.caseIndex = caseIndex;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // All five branches, including default, run the delegate once and return Unit, so
        // caseIndex does not change the outcome. For example, index 7 falls to default and behaves
        // exactly like index 0.
        switch (this.caseIndex) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
