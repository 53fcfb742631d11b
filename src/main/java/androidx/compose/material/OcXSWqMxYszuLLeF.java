package androidx.compose.material;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

public final class OcXSWqMxYszuLLeF implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   public final MutableIntState CHT5w0tniro8bBTgo0;

   public OcXSWqMxYszuLLeF(MutableIntState focusedIndexState, final int variant) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = variant;
      this.CHT5w0tniro8bBTgo0 = focusedIndexState;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.is0jgDDOSjdDvn3Quh3HCQXR;
      // The argument is unboxed before the switch. A null throws NullPointerException and a
      // non-Integer throws ClassCastException, whatever the variant.
      int index = (Integer) value;
      switch (variant) {
         case 0:
            return ExposedDropdownMenu_androidKt.Focj5l9ANOi(this.CHT5w0tniro8bBTgo0, index);
         // Every variant other than 0 calls kZDwBPcSM1QPWcFcEELASOT with the same state and index.
         default:
            return ExposedDropdownMenu_androidKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, index);
      }
   }
}
