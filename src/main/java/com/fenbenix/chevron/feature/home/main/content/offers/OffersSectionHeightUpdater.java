/*
 * Callback taking two Dp values that keeps the section's measured height and content height in
 * Compose state. The first value is stored as the measured height only while the expanded state is
 * true, and the second is stored as the content height on every call. It sets hasMeasured once a
 * stored non-zero measured height is replaced by a different value or by null, then returns Unit.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

    // Track measured height only when expanded
    public final class OffersSectionHeightUpdater implements Function2 {

        public final State isExpanded;

        public final MutableState measuredHeight;

        /**
         * This class only ever sets it to true and never clears it.
         */
        public final MutableState hasMeasured;

        public final MutableState contentHeight;

        public OffersSectionHeightUpdater(State isExpanded, MutableState measuredHeight, MutableState hasMeasured, MutableState contentHeight) {
            this.isExpanded = isExpanded;
            this.measuredHeight = measuredHeight;
            this.hasMeasured = hasMeasured;
            this.contentHeight = contentHeight;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Casting anything other than Dp, or null, throws ClassCastException or passes null
            // through respectively.
            Dp dp = (Dp) obj;
            Dp dp2 = (Dp) obj2;
            // Only update target height when we are currently expanded
            if (((Boolean) isExpanded.getValue()).booleanValue()) {
                // Mark as measured when a previously non-zero height changes
                if (measuredHeight.getValue() != null && !Dp.equals_impl0(((Dp) measuredHeight.getValue()).unbox_impl(), Dp.constructor_impl(0))
                            ? dp == null || !Dp.equals_impl0(dp.unbox_impl(), ((Dp) measuredHeight.getValue()).unbox_impl()) : false) {
                    // For example, stored 0.dp then 120.dp does not set it, because the stored
                    // value is zero, while stored 120.dp then 140.dp does.
                    hasMeasured.setValue(Boolean.TRUE);
                }
                // Stored even when equal or null, so the next call compares against this value.
                measuredHeight.setValue(dp);
            }
            contentHeight.setValue(dp2); // Always update content height
            return Unit.INSTANCE;
        }
    }
