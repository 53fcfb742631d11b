/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate by calling it and unboxing
 * its result as a Boolean.
 */
package com.fenbenix.chevron.utils.compose;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final int kind;
    public final Function1 delegate;

    public FunctionPredicate(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final boolean test(Object value) {
        // Both branches make the same call, so kind never changes the result; a null or
        // non-Boolean return from the delegate throws.
        switch (this.kind) {
            case 0 -> {
                return ((Boolean) this.delegate.invoke(value)).booleanValue();
            }
            default -> {
                return ((Boolean) this.delegate.invoke(value)).booleanValue();
            }
        }
    }
}
