package androidx.compose.material;

import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The kind is a tag supplied by the caller: zero picks the material call and every other value the
 * material3 call. Both branches forward the same captured arguments unchanged. Only the Composer
 * and Integer from invoke differ between calls.
 */
public final class ExposedDropdownMenuBoxRestartLambdas implements Function2 {
    // 0 renders the material dropdown box, anything else the material3 one
    public final int selector;
    public final boolean expanded;
    public final Function1 onExpandedChange;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ExposedDropdownMenuBoxRestartLambdas(boolean expanded, Function1 onExpandedChange, Modifier modifier, Function3 content, int changed, int defaults, int kind) {
        this.selector = kind;
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The Integer must be non-null, since unboxing null throws
                    // NullPointerException.
                    int intValue = ((Integer) obj2).intValue();
                    return ExposedDropdownMenu_androidKt.V9NTIGhHpHfIy(this.expanded, this.onExpandedChange, this.modifier, this.content, this.changed, this.defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ExposedDropdownMenuKt.kZDwBPcSM1QPWcFcEELASOT(this.expanded, this.onExpandedChange, this.modifier, this.content, this.changed, this.defaults, composer, intValue);
                }
        }
    }
}
