/*
 * Adapts a stored Function1 to java.util.function.Predicate by casting it to one of two concrete
 * callback types, chosen by kind, and unboxing its Boolean result.
 */
package com.fenbenix.chevron.utils.compose;

import java.util.function.Predicate;

import com.fenbenix.chevron.feature.security.pin.create.ActionDispatcher;

import kotlin.jvm.functions.Function1;

public final class CallbackPredicate implements Predicate {
    public final Function1 validator;
    // Selects which concrete callback type the validator is invoked as.
    public final int kind;

    public CallbackPredicate(Function1 validator, int kind) {
        this.kind = kind;
        this.validator = validator;
    }

    @Override
    public final boolean test(Object it) {
        switch (this.kind) {
            case 0:
                return ((Boolean) ((coil.compose.mN5xwe2lSEtlK17RDMNngTr) this.validator).invoke(it)).booleanValue();
            default:
                return ((Boolean) ((ActionDispatcher) this.validator).invoke(it)).booleanValue();
        }
    }
}
