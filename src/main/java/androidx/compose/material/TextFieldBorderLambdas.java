/*
 * Wraps a border thickness and one other captured value as a one-argument function that forwards
 * to one of two border helpers, picked by the selector set at construction.
 */
package androidx.compose.material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class TextFieldBorderLambdas implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int selector;
   public final float borderThickness;
   // A MutableState for variant 0, a BorderStroke otherwise.
   public final Object stateOrStroke;

   public TextFieldBorderLambdas(float borderThickness, final int variant, Object stateOrStroke) {
      this.selector = variant;
      this.borderThickness = borderThickness;
      this.stateOrStroke = stateOrStroke;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.selector) {
         case 0:
            // Selector 0 needs a MutableState captured and a Size argument, and mismatched types
            // throw ClassCastException.
            return TextFieldImplKt$CommonDecorationBox$3.V9NTIGhHpHfIy(this.borderThickness, (MutableState)this.stateOrStroke, (Size)argument);
         // Every nonzero selector lands here, needing a BorderStroke captured and a
         // ContentDrawScope argument.
         default:
            return TextFieldKt.eHzqX7rDT0kj1tYfz(this.borderThickness, (BorderStroke)this.stateOrStroke, (ContentDrawScope)argument);
      }
   }
}
