/*
 * Wraps a focused-index MutableIntState as a one-argument function that passes the state and the
 * unboxed Integer argument to one of two dropdown-menu helpers.
 */
package androidx.compose.material;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

public final class FocusedIndexLambdas implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int selector;
   public final MutableIntState focusedIndexState;

   public FocusedIndexLambdas(MutableIntState focusedIndexState, final int variant) {
      this.selector = variant;
      this.focusedIndexState = focusedIndexState;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.selector;
      // A null argument throws NullPointerException on unboxing, and a non-Integer argument throws
      // ClassCastException.
      int index = (Integer) value;
      switch (variant) {
         case 0:
            return ExposedDropdownMenu_androidKt.Focj5l9ANOi(this.focusedIndexState, index);
         // Any selector other than 0 takes this branch, not only 1.
         default:
            return ExposedDropdownMenu_androidKt.kZDwBPcSM1QPWcFcEELASOT(this.focusedIndexState, index);
      }
   }
}
