package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda carrying a color, a text style, content and a changed mask. Index 0 calls
 * ProvideContentColorTextStyleKt, and any other index calls TextFieldImplKt.
 */
public final class KaowA3XBT4RKSG1qb implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final long CHT5w0tniro8bBTgo0;
    public final TextStyle ChxrDXwfV9GpGACFfwzSerroOi;
    public final Function2 djGwyPFZSkW;
    public final int cPAiZQrmm9lilJV;

    /**
     * The mask is stored as given and passed on unchanged with the Composer and Integer.
     */
    public KaowA3XBT4RKSG1qb(long color, TextStyle textStyle, Function2 content, int changedFlags, int switchIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = color;
        this.ChxrDXwfV9GpGACFfwzSerroOi = textStyle;
        this.djGwyPFZSkW = content;
        this.cPAiZQrmm9lilJV = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch(this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0:
                return ProvideContentColorTextStyleKt.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (Composer)object, (Integer)object2);
            default:
                return TextFieldImplKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (Composer)object, (Integer)object2);
        }
    }
}
