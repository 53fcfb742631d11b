package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.KeyCommand;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves nine callbacks on a TextFieldDecoratorModifierNode. The int given at
 * construction picks which static method receives the node and the argument.
 */
public final class rAdttsSa0DDv implements Function1 {
    public final int is0jgDDOSjdDvn3Quh3HCQXR;
    public final TextFieldDecoratorModifierNode CHT5w0tniro8bBTgo0;

    public rAdttsSa0DDv(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
        this.is0jgDDOSjdDvn3Quh3HCQXR = i;
        this.CHT5w0tniro8bBTgo0 = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any tag other than 0 through 7, including a negative one, falls to the default branch.
        // Tags must therefore match the case numbers the creator expects.
        switch (is0jgDDOSjdDvn3Quh3HCQXR) {
            case 0:
                // Unboxing throws NullPointerException if the argument is null. Each cast throws
                // ClassCastException on a mismatched type.
                return TextFieldDecoratorModifierNode$startInputSession$1$1.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, ((Boolean) obj).booleanValue());
            case 1:
                return TextFieldDecoratorModifierNode.F98zrNYu5bM7zTsYEsZ0(this.CHT5w0tniro8bBTgo0, ((Boolean) obj).booleanValue());
            case 2:
                return TextFieldDecoratorModifierNode.hwUOQusH2yMlF(this.CHT5w0tniro8bBTgo0, (DragAndDropEvent) obj);
            case 3:
                return TextFieldDecoratorModifierNode.RHA4mtXhF1RhOeZTP2GC6w(this.CHT5w0tniro8bBTgo0, (DragAndDropEvent) obj);
            case 4:
                return TextFieldDecoratorModifierNode.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.CHT5w0tniro8bBTgo0, (Offset) obj);
            case 5:
                return TextFieldDecoratorModifierNode.TCmPgUaA7vtxjIhIBGNvkZSj(this.CHT5w0tniro8bBTgo0, (DragAndDropEvent) obj);
            case 6:
                return TextFieldDecoratorModifierNode.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (DragAndDropEvent) obj);
            case 7:
                return TextFieldDecoratorModifierNode.tW53zbBJJ1VpdW2SCGPsUfe3e(this.CHT5w0tniro8bBTgo0, (KeyCommand) obj);
            default:
                return TextFieldDecoratorModifierNode.eSUaxyX4OzoNEdBRWpkZAI3vPx(this.CHT5w0tniro8bBTgo0, (List) obj);
        }
    }
}
