package androidx.compose.material;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class Mv8cUeqvOfpCGT4YXBUJ06c51 implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   public final Placeable CHT5w0tniro8bBTgo0;
   public final float ChxrDXwfV9GpGACFfwzSerroOi;

   public Mv8cUeqvOfpCGT4YXBUJ06c51(Placeable placeable, float offset, final int variant) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = variant;
      this.CHT5w0tniro8bBTgo0 = placeable;
      this.ChxrDXwfV9GpGACFfwzSerroOi = offset;
   }

   @Override
   public final Object invoke(Object scope) {
      switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
         case 0:
            return BackdropScaffoldKt.kZDwBPcSM1QPWcFcEELASOT(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope)scope);
         // Every variant other than 0 calls TFKERrg6EyOsDiwjSYod with the same placeable and
         // offset.
         default:
            return BackdropScaffoldKt.TFKERrg6EyOsDiwjSYod(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, (Placeable.PlacementScope)scope);
      }
   }
}
