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
public final class G1jGfpjuYC5juvLZy1RFQW3q implements Function2 {
    // 0 renders the material dropdown box, anything else the material3 one
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final boolean CHT5w0tniro8bBTgo0;
    public final Function1 ChxrDXwfV9GpGACFfwzSerroOi;
    public final Modifier djGwyPFZSkW;
    public final Function3 cPAiZQrmm9lilJV;
    public final int aDsoOg7WAifuN6QN3W3x9;
    public final int XzgOFhtnMi2eqOF4JW;

    public G1jGfpjuYC5juvLZy1RFQW3q(boolean expanded, Function1 onExpandedChange, Modifier modifier, Function3 content, int changed, int defaults, int kind) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = kind;
        this.CHT5w0tniro8bBTgo0 = expanded;
        this.ChxrDXwfV9GpGACFfwzSerroOi = onExpandedChange;
        this.djGwyPFZSkW = modifier;
        this.cPAiZQrmm9lilJV = content;
        this.aDsoOg7WAifuN6QN3W3x9 = changed;
        this.XzgOFhtnMi2eqOF4JW = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // The Integer must be non-null, since unboxing null throws
                    // NullPointerException.
                    int intValue = ((Integer) obj2).intValue();
                    return ExposedDropdownMenu_androidKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ExposedDropdownMenuKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, composer, intValue);
                }
        }
    }
}
