/*
 * Captures every argument of one HomeScreen call so the Compose runtime can run that call again
 * when its scope is invalidated. The object is built with the sixteen StateFlows, five Function1
 * callbacks and three change-flag words, and holds them unchanged in final fields. When invoke
 * runs with a Composer and an int, it casts the first argument to Composer and ignores the second.
 * It then calls HomeScreen with the stored values in constructor order, followed by the three flag
 * words after updateChangedFlags, and returns Unit.
 */
package com.fenbenix.chevron.feature.home.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class HomeScreenContent implements Function2 {
    /**
     * The fields keep the constructor's argument order, and invoke must keep that order too
     * because HomeScreen takes its parameters by position; swapping two flows would still compile.
     */
    public final StateFlow firstFlow;
    public final StateFlow secondFlow;
    public final StateFlow thirdFlow;
    public final StateFlow fourthFlow;
    public final StateFlow fifthFlow;
    public final StateFlow sixthFlow;
    public final StateFlow seventhFlow;
    public final StateFlow eighthFlow;
    public final StateFlow ninthFlow;
    public final StateFlow tenthFlow;
    public final StateFlow eleventhFlow;
    public final StateFlow twelfthFlow;
    public final StateFlow thirteenthFlow;
    public final StateFlow fourteenthFlow;
    public final StateFlow fifteenthFlow;
    public final StateFlow sixteenthFlow;
    /**
     * The callbacks follow the flows in HomeScreen's parameter list and are handed over as given,
     * not wrapped.
     */
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function1 fifthCallback;
    /**
     * These are the change-flag words from the original call; only changed gets its lowest bit set
     * before reuse, while changed1 and changed2 only pass through updateChangedFlags.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public HomeScreenContent(StateFlow firstFlow, StateFlow secondFlow, StateFlow thirdFlow, StateFlow fourthFlow, StateFlow fifthFlow, StateFlow sixthFlow, StateFlow seventhFlow, StateFlow eighthFlow, StateFlow ninthFlow, StateFlow tenthFlow, StateFlow eleventhFlow, StateFlow twelfthFlow, StateFlow thirteenthFlow, StateFlow fourteenthFlow, StateFlow fifteenthFlow, StateFlow sixteenthFlow, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, int changed, int changed1, int changed2) {
        this.firstFlow = firstFlow;
        this.secondFlow = secondFlow;
        this.thirdFlow = thirdFlow;
        this.fourthFlow = fourthFlow;
        this.fifthFlow = fifthFlow;
        this.sixthFlow = sixthFlow;
        this.seventhFlow = seventhFlow;
        this.eighthFlow = eighthFlow;
        this.ninthFlow = ninthFlow;
        this.tenthFlow = tenthFlow;
        this.eleventhFlow = eleventhFlow;
        this.twelfthFlow = twelfthFlow;
        this.thirteenthFlow = thirteenthFlow;
        this.fourteenthFlow = fourteenthFlow;
        this.fifteenthFlow = fifteenthFlow;
        this.sixteenthFlow = sixteenthFlow;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    // Re-runs HomeScreen on recomposition; the lowest changed bit is forced on.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is not read: the flags always come from the fields, so each restart reuses
        // the values captured at construction.
        HomeScreenKt.HomeScreen(this.firstFlow, this.secondFlow, this.thirdFlow, this.fourthFlow, this.fifthFlow, this.sixthFlow, this.seventhFlow, this.eighthFlow, this.ninthFlow, this.tenthFlow, this.eleventhFlow, this.twelfthFlow, this.thirteenthFlow, this.fourteenthFlow, this.fifteenthFlow, this.sixteenthFlow, this.firstCallback, this.secondCallback, this.thirdCallback, this.fourthCallback, this.fifthCallback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2));
        return Unit.INSTANCE;
    }
}
