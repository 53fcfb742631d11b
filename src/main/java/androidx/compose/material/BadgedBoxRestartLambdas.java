/*
 * Holds the arguments for one of two badge calls and, when invoked with a Composer and an Integer,
 * forwards them all to the matching BadgeKt.V9NTIGhHpHfIy. The kind fixed at construction picks
 * which package's function runs. Every other field is passed through unchanged, in the same order
 * in both branches, with the composer and the unboxed Integer appended last.
 */
package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BadgedBoxRestartLambdas implements Function2 {
    /**
     * Read only in invoke: 0 selects the first call, and every other value, negatives included,
     * falls to the default branch.
     */
    public final int kind;
    public final Function3 badgeContent;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final int changed1;

    public BadgedBoxRestartLambdas(Function3 badgeContent, Modifier modifier, Function3 content, int changed,
            int changed1, int kind) {
        this.kind = kind;
        this.badgeContent = badgeContent;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // 0 is the material badge, anything else the material3 one
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Unboxing throws NullPointerException on a null argument, and the cast throws
                    // ClassCastException on a non-Integer, before any forwarded call runs.
                    int intValue = (Integer) changedArg;
                    return BadgeKt.V9NTIGhHpHfIy(badgeContent, modifier, content,
                            changed, changed1, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return androidx.compose.material3.BadgeKt.V9NTIGhHpHfIy(badgeContent,
                            modifier, content, changed, changed1, composer,
                            intValue);
                }
        }
    }
}
