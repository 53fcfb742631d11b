/*
 * Zero-argument action that runs one of three bodies chosen by caseIndex, using the stored flag,
 * callback and payload. Case 0 sends a wallet interaction built from the payload, case 1 forwards
 * the payload string, and any other index delegates to a static method on
 * Http2Connection.ReaderRunnable and returns its result.
 */
package com.fenbenix.chevron.feature.home.wallet;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

public final class WalletActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int caseIndex;
    public final boolean flag;
    public final Function callback;
    public final Object payload;

    /**
     * This constructor always sets caseIndex to 1, so its callback receives the string only when
     * the flag is false.
     */
    public WalletActionLambda(String str, boolean z, Function1 function1) {
        this.caseIndex = 1;
        this.flag = z;
        this.callback = function1;
        this.payload = str;
    }

    public WalletActionLambda(Function function, boolean z, Object obj, int i) {
        this.caseIndex = i;
        this.callback = function;
        this.flag = z;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            // The flag picks the interaction: true builds FindNearestStation and false builds
            // OpenHistory, both from the payload string.
            case 0:
                ((Function1) this.callback).invoke(this.flag ? new WalletInteractions.FindNearestStation((String) this.payload) : new WalletInteractions.OpenHistory((String) this.payload));
                return Unit.INSTANCE;
            case 1:
                // With the flag true, this case does nothing and just returns Unit.
                if (!this.flag) {
                    ((Function1) this.callback).invoke((String) this.payload);
                }
                return Unit.INSTANCE;
            default:
                // The callback and payload must be a ReaderRunnable and a Settings here, or these
                // casts throw ClassCastException.
                return Http2Connection.ReaderRunnable.yKTFX3r5ILcZbsNCn4MUds((Http2Connection.ReaderRunnable) this.callback, this.flag, (Settings) this.payload);
        }
    }
}
