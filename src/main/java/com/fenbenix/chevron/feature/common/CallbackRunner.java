/*
 * Wraps a Kotlin callback as a no-argument function whose behaviour is picked by an integer kind
 * fixed at construction. Kinds 0 to 11 call the callback unconditionally, and kinds 12 to 14 call
 * it only when it is non-null. Each of these returns Unit. Every other kind hands the callback to
 * Handshake.i02IFpfWzi4g4f8nQ and returns whatever that yields.
 */
package com.fenbenix.chevron.feature.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

// One class serves several lambdas; kind selects which one runs.
public final class CallbackRunner implements Function0<Object> {
    public final int kind;

    public final Function0 callback;

    /**
     * A null callback is tolerated only by kinds 12, 13 and 14; kinds 0 to 11 call it directly and
     * would throw a NullPointerException.
     */
    public CallbackRunner(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            // The field is read into a local once, so the null check and the call use the same
            // reference.
            case 12: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Function0 callback = this.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            // Here the result need not be Unit: invoke is declared to return Object, and this
            // branch passes on the value from Handshake.i02IFpfWzi4g4f8nQ as is.
            default:
                return Handshake.i02IFpfWzi4g4f8nQ(this.callback);
        }
    }
}
