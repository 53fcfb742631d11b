/*
 * Runnable that carries one boolean to one of two targets, selected by an integer. Selector 0
 * passes it to a static method on SalesforceConnectionBanner, and every other value sends it to
 * each listener in a list.
 */
package com.salesforce.android.service.common.ui.views;

import com.kochava.core.activity.internal.ActivityMonitorChangedListener;

import java.util.ArrayList;

public final class ConnectionBannerRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final boolean visible;

    /**
     * The target must match the selector. Selector 0 needs a SalesforceConnectionBanner; any other
     * selector needs an ArrayList of ActivityMonitorChangedListener, or run() fails its cast.
     */
    public ConnectionBannerRunnable(int i, boolean z, Object obj) {
        selector = i;
        target = obj;
        this.visible = z;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                SalesforceConnectionBanner.vfX77dt6KY9w8(((SalesforceConnectionBanner) target), visible);
                return;
            default:
                // The list is iterated directly, so adding or removing listeners during this loop
                // raises ConcurrentModificationException.
                for (ActivityMonitorChangedListener listener : (ArrayList<ActivityMonitorChangedListener>) target) {
                    listener.vfX77dt6KY9w8(visible);
                }
                return;
        }
    }
}
