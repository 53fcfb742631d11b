/*
 * Holds back the last step of a Braintree wallet enrollment until invoke is called, then starts it
 * as a coroutine inside the supplied CompletableJob through launchInJob. The constructor's kind
 * picks the flow: 0 starts the PayPal finalization block, and any other value starts the Venmo
 * one. Both branches give the block the same helper, both strings and the job, so the job is the
 * parent of the launched work and is also passed into it.
 */
package com.fenbenix.chevron.utils.braintree;

import com.fenbenix.utils.extensions.ConcurrencyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CompletableJob;

public final class BrainTreeFinalizeEnrollAction implements Function0 {

    public final int kind;

    public final BrainTreeHelper helper;

    public final String firstText;
    public final String secondText;


    public final CompletableJob job;

    public BrainTreeFinalizeEnrollAction(BrainTreeHelper helper, String firstText, String secondText, CompletableJob job, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.firstText = firstText;
        this.secondText = secondText;
        this.job = job;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    BrainTreeHelper brainTreeHelper = this.helper;
                    BrainTreeHelper.Companion companion = BrainTreeHelper.Companion;
                    String second = this.secondText;
                    String first = this.firstText;
                    CompletableJob completableJob = this.job;
                    // secondText comes before firstText here, so the block gets the strings in the
                    // reverse of this constructor's order; changing either order changes which
                    // value the block treats as which.
                    ConcurrencyKt.launchInJob(completableJob,
                            new BrainTreeHelper$finalizePayPalEnroll$1(brainTreeHelper, second, first, completableJob,
                            null));
                    return Unit.INSTANCE;
                }

            default:
                {
                    BrainTreeHelper brainTreeHelper = this.helper;
                    BrainTreeHelper.Companion companion = BrainTreeHelper.Companion;
                    String second = this.secondText;
                    String first = this.firstText;
                    CompletableJob completableJob = this.job;
                    // The same argument order as the PayPal branch; only the launched block
                    // differs.
                    ConcurrencyKt.launchInJob(completableJob,
                            new BrainTreeHelper$finalizeVenmoEnroll$1(brainTreeHelper, second, first, completableJob,
                            null));
                    return Unit.INSTANCE;
                }
        }
    }
}
