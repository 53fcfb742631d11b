/*
 * Holds a tab row's arguments and replays them through invoke(), which casts its untyped Composer
 * and int arguments and returns the result of one of three TabRowKt functions. Both constructors
 * fill the same eleven captured fields; one fixes the target, the other lets the caller choose
 * through switchField. Because the fields are final, each invocation forwards the same captured
 * values.
 */
package androidx.compose.material3;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Function2 that forwards its captured tab-row values, plus the Composer and int given to
 * invoke(), to one of three TabRowKt functions chosen by selector.
 */
public final class ScrollableTabRowRestartLambdas implements Function2 {
    /**
     * $changed and $default pass unchanged to whichever TabRowKt function is chosen; this class
     * never inspects them.
     */
    public final int $changed;
    public final Function3 $content;
    /**
     * $containerColor and $contentColor are both long, so swapping them at a call site compiles
     * silently; both constructors and all three calls keep containerColor first.
     */
    public final long $containerColor;
    public final long $contentColor;
    public final int $default;
    public final Function2 $divider;
    public final float $elevation;
    public final Function2 $indicator;
    public final Modifier $modifier;
    public final ScrollState $scrollState;
    public final int $selectedIndex;
    // Selects which TabRowKt function invoke() delegates to.
    public final int selector;

    /**
     * This constructor always sets selector to 1, so invoke() always reaches V9NTIGhHpHfIy.
     * Its parameter order differs from the other constructor (content comes second), but every
     * field ends up the same.
     */
    public ScrollableTabRowRestartLambdas(int selectedIndex, Function3 content, Modifier modifier, long containerColor, long contentColor, float elevation, Function2 indicator, Function2 divider, ScrollState scrollState, int changed, int defaultFlags) {
        this.selector = 1;
        this.$selectedIndex = selectedIndex;
        this.$content = content;
        this.$modifier = modifier;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$elevation = elevation;
        this.$indicator = indicator;
        this.$divider = divider;
        this.$scrollState = scrollState;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Selector 0 reaches Ij7GlSM0WSAc2qEtvcrhBful0lSaX and 1 reaches V9NTIGhHpHfIy; any other
        // value, such as 2 or -1, falls to default and reaches ezWsSs8M4uam9PCV1dQ4bMiV6M.
        switch (this.selector) {
            case 0: {
                // Each branch throws ClassCastException unless composerArg is a Composer and
                // changedArg an Integer, and a null changedArg fails on unboxing.
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // All three calls pass the same arguments in the same order, which follows the
                // second constructor's parameter order; only the called function differs between
                // branches.
                return TabRowKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.$selectedIndex, this.$modifier, this.$scrollState, this.$containerColor, this.$contentColor, this.$elevation, this.$content, this.$indicator, this.$divider, this.$changed, this.$default, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TabRowKt.V9NTIGhHpHfIy(this.$selectedIndex, this.$modifier, this.$scrollState, this.$containerColor, this.$contentColor, this.$elevation, this.$content, this.$indicator, this.$divider, this.$changed, this.$default, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TabRowKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(this.$selectedIndex, this.$modifier, this.$scrollState, this.$containerColor, this.$contentColor, this.$elevation, this.$content, this.$indicator, this.$divider, this.$changed, this.$default, composer, intValue);
            }
        }
    }

    /**
     * switchField is stored as selector without any check, so every int is accepted and values
     * other than 0 and 1 route invoke() to the default branch.
     */
    public ScrollableTabRowRestartLambdas(int selectedIndex, Modifier modifier, ScrollState scrollState, long containerColor, long contentColor, float elevation, Function3 content, Function2 indicator, Function2 divider, int changed, int defaultFlags, int switchField) {
        this.selector = switchField;
        this.$selectedIndex = selectedIndex;
        this.$modifier = modifier;
        this.$scrollState = scrollState;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$elevation = elevation;
        this.$content = content;
        this.$indicator = indicator;
        this.$divider = divider;
        this.$changed = changed;
        this.$default = defaultFlags;
    }
}
