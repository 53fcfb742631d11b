/*
 * Holds every argument of a reward details content call so the Compose runtime can run it again.
 * Invoke receives a Composer, recomputes the change flags and calls RewardDetailsScreenKt.Content
 * with the stored values in their stored order.
 */
package com.fenbenix.chevron.feature.loyalty;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardDetailsScreenLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Integer pointsCost;
    public final String imageUrl;
    public final boolean isLocked;
    public final boolean isSelected;
    public final Function0 onClick;
    /**
     * These flags are captured from the original call and reused on every invoke, never modified.
     */
    public final int changedFlags;

    public RewardDetailsScreenLambda(String title, String subtitle, Integer pointsCost,
            String imageUrl, boolean isLocked, boolean isSelected, Function0 onClick,
            int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.pointsCost = pointsCost;
        this.imageUrl = imageUrl;
        this.isLocked = isLocked;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object opaqueObj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the captured flags before updateChangedFlags normalizes them, so a
        // captured 0b0110 goes in as 0b0111. The second invoke argument is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RewardDetailsScreenKt.Content(
            this.title, this.subtitle, this.pointsCost, this.imageUrl,
            this.isLocked, this.isSelected, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
