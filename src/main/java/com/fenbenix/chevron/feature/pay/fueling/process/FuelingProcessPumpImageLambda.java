/*
 * Captures the arguments of one pump image call so Compose can replay it with the current Composer
 * during recomposition. invoke forwards every stored value unchanged, except the flags, which get
 * bit 0 set and then pass through updateChangedFlags.
 */
package com.fenbenix.chevron.feature.pay.fueling.process;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuelingProcessPumpImageLambda implements Function2 {
    public final int $changed;
    public final boolean $compressToLowRes;
    /**
     * Passed as the last argument, after the updated flags, and left out of the flag update, so it
     * reaches the view exactly as captured.
     */
    public final int $contentScale;
    public final int $grade;
    public final Modifier $modifier;
    public final int $pumpNumber;
    public final long $timeoutMillis;

    public FuelingProcessPumpImageLambda(Modifier modifier, int pumpNumber, int grade, long timeoutMillis,
            boolean compressToLowRes, int changed, int contentScale) {
        this.$modifier = modifier;
        this.$pumpNumber = pumpNumber;
        this.$grade = grade;
        this.$timeoutMillis = timeoutMillis;
        this.$compressToLowRes = compressToLowRes;
        this.$changed = changed;
        this.$contentScale = contentScale;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int i = this.$contentScale;
        FuelingProcessPumpImageViewKt.FuelingProcessPumpImageView(this.$modifier, this.$pumpNumber, this.$grade,
                this.$timeoutMillis, this.$compressToLowRes, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
