package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Several lambdas merged into one class; the int field selects which body runs
public final class BW4CMKwtqwfzuj5Lx3AGVIvywAq4 implements Function2 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final int djGwyPFZSkW;
    public final Function2 ChxrDXwfV9GpGACFfwzSerroOi;
    public final TextFieldSelectionManager CHT5w0tniro8bBTgo0;

    /**
     * count is passed unchanged to both bodies. Only the index decides whether
     * CommonContextMenuAreaKt or ContextMenu_androidKt handles the call.
     */
    public BW4CMKwtqwfzuj5Lx3AGVIvywAq4(TextFieldSelectionManager manager, Function2 function, int count, int caseIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = caseIndex;
        this.CHT5w0tniro8bBTgo0 = manager;
        this.ChxrDXwfV9GpGACFfwzSerroOi = function;
        this.djGwyPFZSkW = count;
    }

    /**
     * Both cases take a Composer and an Integer with identical stored values, so the bodies are
     * interchangeable by signature and a wrong index is not caught by any cast.
     */
    @Override
    public final Object invoke(Object p, Object p1) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                return CommonContextMenuAreaKt.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) p, (Integer) p1);
            default:
                return ContextMenu_androidKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, (Composer) p, (Integer) p1);
        }
    }
}
