package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Semantics lambda carrying one string. Index 0 applies the tooltip popup semantics, and any other
 * index applies the text field semantics.
 */
public final class Hu2ZXs0O6uQ implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final String CHT5w0tniro8bBTgo0;

    public Hu2ZXs0O6uQ(String str, int switchIndex) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = switchIndex;
        this.CHT5w0tniro8bBTgo0 = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.is0jgDDOSjdDvn3Quh3HCQXR){
            case 0 :
                return BasicTooltipKt$TooltipPopup$2.i02IFpfWzi4g4f8nQ(this.CHT5w0tniro8bBTgo0, (SemanticsPropertyReceiver) obj);
            default:
                return TextFieldImplKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, (SemanticsPropertyReceiver) obj);
        }
    }
}
