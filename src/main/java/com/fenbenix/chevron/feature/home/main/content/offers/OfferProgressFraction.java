/*
 * Computes an achievement progress value for an offer on demand. Variant 0 divides the current
 * count by the maximum, and any other variant returns the progress value the model already holds.
 */
package com.fenbenix.chevron.feature.home.main.content.offers;

import com.fenbenix.chevron.model.offer.OfferAchievementProgress;

import kotlin.jvm.functions.Function0;

public final class OfferProgressFraction implements Function0 {
    public final int variant;
    public final OfferAchievementProgress progress;

    /**
     * Takes the progress object first and the variant second.
     */
    public OfferProgressFraction(OfferAchievementProgress offerAchievementProgress, int variant) {
        this.variant = variant;
        this.progress = offerAchievementProgress;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                OfferAchievementProgress offerAchievementProgress = this.progress;
                // Both getters are read at call time, so each invocation reflects the values the
                // progress object returns then.
                return offerAchievementProgress.getCurrent() / offerAchievementProgress.getMax();
            default:
                return this.progress.getProgress();
        }
    }
}
