package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Semantics lambda carrying one string. Index 0 applies the tooltip popup semantics, and any other
 * index applies the text field semantics.
 */
public final class TextFieldSemanticsLambdas implements Function1 {
    public final int selector;
    public final String text;

    public TextFieldSemanticsLambdas(String str, int switchIndex) {
        this.selector = switchIndex;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector){
            case 0 :
                return BasicTooltipKt$TooltipPopup$2.i02IFpfWzi4g4f8nQ(this.text, (SemanticsPropertyReceiver) obj);
            default:
                return TextFieldImplKt.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.text, (SemanticsPropertyReceiver) obj);
        }
    }
}
