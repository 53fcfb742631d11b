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
public final class TextFieldDecoratorNodeLambdas implements Function1 {
    public final int selector;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorNodeLambdas(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int i) {
        this.selector = i;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any tag other than 0 through 7, including a negative one, falls to the default branch.
        // Tags must therefore match the case numbers the creator expects.
        switch (selector) {
            case 0:
                // Unboxing throws NullPointerException if the argument is null. Each cast throws
                // ClassCastException on a mismatched type.
                return TextFieldDecoratorModifierNode$startInputSession$1$1.kZDwBPcSM1QPWcFcEELASOT(this.node, ((Boolean) obj).booleanValue());
            case 1:
                return TextFieldDecoratorModifierNode.F98zrNYu5bM7zTsYEsZ0(this.node, ((Boolean) obj).booleanValue());
            case 2:
                return TextFieldDecoratorModifierNode.hwUOQusH2yMlF(this.node, (DragAndDropEvent) obj);
            case 3:
                return TextFieldDecoratorModifierNode.RHA4mtXhF1RhOeZTP2GC6w(this.node, (DragAndDropEvent) obj);
            case 4:
                return TextFieldDecoratorModifierNode.Ij7GlSM0WSAc2qEtvcrhBful0lSaX(this.node, (Offset) obj);
            case 5:
                return TextFieldDecoratorModifierNode.TCmPgUaA7vtxjIhIBGNvkZSj(this.node, (DragAndDropEvent) obj);
            case 6:
                return TextFieldDecoratorModifierNode.yKTFX3r5ILcZbsNCn4MUds(this.node, (DragAndDropEvent) obj);
            case 7:
                return TextFieldDecoratorModifierNode.tW53zbBJJ1VpdW2SCGPsUfe3e(this.node, (KeyCommand) obj);
            default:
                return TextFieldDecoratorModifierNode.eSUaxyX4OzoNEdBRWpkZAI3vPx(this.node, (List) obj);
        }
    }
}
