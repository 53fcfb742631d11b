package androidx.compose.material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

/**
 * A Function1 whose argument type depends on the variant: a Size for variant 0 and a
 * ContentDrawScope for all others.
 */
public final class RS6boqcJGGtjDVCH50M implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   public final float CHT5w0tniro8bBTgo0;
   // A MutableState for variant 0, a BorderStroke otherwise.
   public final Object ChxrDXwfV9GpGACFfwzSerroOi;

   /**
    * stateOrStroke must match the variant. A mismatch is not checked here and only shows up as
    * ClassCastException in invoke.
    */
   public RS6boqcJGGtjDVCH50M(float borderThickness, final int variant, Object stateOrStroke) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = variant;
      this.CHT5w0tniro8bBTgo0 = borderThickness;
      this.ChxrDXwfV9GpGACFfwzSerroOi = stateOrStroke;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
         case 0:
            return TextFieldImplKt$CommonDecorationBox$3.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, (MutableState)this.ChxrDXwfV9GpGACFfwzSerroOi, (Size)argument);
         // Every variant other than 0 passes the thickness and stroke to
         // TextFieldKt.eHzqX7rDT0kj1tYfz.
         default:
            return TextFieldKt.eHzqX7rDT0kj1tYfz(this.CHT5w0tniro8bBTgo0, (BorderStroke)this.ChxrDXwfV9GpGACFfwzSerroOi, (ContentDrawScope)argument);
      }
   }
}
