/*
 * Defers the last step of a Braintree enrollment: invoke() hands a coroutine body holding the
 * helper, nonce, device data and context to launchInContext, then returns Unit. The caller picks
 * PayPal or Venmo through kind, unlike AchHelperInvoker, whose constructor fixes it.
 */
package com.fenbenix.chevron.utils.braintree;

import com.fenbenix.utils.extensions.ConcurrencyKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class BrainTreeEnrollAction implements Function0 {
    // 0 finalizes a PayPal enrollment, anything else a Venmo enrollment
    public final int kind;
    public final BrainTreeHelper helper;
    public final String nonce;
    public final String deviceData;
    public final CoroutineContext context;

    /**
     * Every field is final, so one instance always launches the same enrollment with the same
     * nonce and device data.
     */
    public BrainTreeEnrollAction(BrainTreeHelper helper, String nonce, String deviceData, CoroutineContext context, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.nonce = nonce;
        this.deviceData = deviceData;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    BrainTreeHelper.Companion companion = BrainTreeHelper.Companion;
                    BrainTreeHelper helper = this.helper;
                    String deviceData = this.deviceData;
                    String nonce = this.nonce;
                    CoroutineContext context = this.context;
                    // The coroutine body receives device data before nonce, the reverse of this
                    // constructor's order, and is launched in the same context it is given.
                    ConcurrencyKt.launchInContext(context,
                            new BrainTreeHelper$finalizePayPalEnroll$1(helper, deviceData, nonce, context, null));
                    return Unit.INSTANCE;
                }
            default:
                {
                    BrainTreeHelper.Companion companion = BrainTreeHelper.Companion;
                    BrainTreeHelper helper = this.helper;
                    String deviceData = this.deviceData;
                    String nonce = this.nonce;
                    CoroutineContext context = this.context;
                    // Same argument order as the PayPal branch; only the coroutine body differs.
                    ConcurrencyKt.launchInContext(context,
                            new BrainTreeHelper$finalizeVenmoEnroll$1(helper, deviceData, nonce, context, null));
                    return Unit.INSTANCE;
                }
        }
    }
}
