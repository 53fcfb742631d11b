/*
 * Returns either the stored count or whether it exceeds one, chosen by mode.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import kotlin.jvm.functions.Function0;

public final class OffersCountProvider implements Function0 {

    public final int mode;
    public final int count;

    public OffersCountProvider(int count, int mode) {
        this.mode = mode;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        // Mode 0 boxes the count as an Integer, and any other mode boxes a Boolean.
        switch (this.mode) {
            case 0:
                return Integer.valueOf(this.count);
            default:
                // A count of 1 yields false and 2 yields true.
                return Boolean.valueOf(this.count > 1);
        }
    }
}
