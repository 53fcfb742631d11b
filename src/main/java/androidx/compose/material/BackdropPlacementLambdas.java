package androidx.compose.material;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class BackdropPlacementLambdas implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int selector;
   public final Placeable placeable;
   public final float offset;

   public BackdropPlacementLambdas(Placeable placeable, float offset, final int variant) {
      this.selector = variant;
      this.placeable = placeable;
      this.offset = offset;
   }

   @Override
   public final Object invoke(Object scope) {
      switch (this.selector) {
         case 0:
            return BackdropScaffoldKt.kZDwBPcSM1QPWcFcEELASOT(this.placeable, this.offset, (Placeable.PlacementScope)scope);
         // Every variant other than 0 calls TFKERrg6EyOsDiwjSYod with the same placeable and
         // offset.
         default:
            return BackdropScaffoldKt.TFKERrg6EyOsDiwjSYod(this.placeable, this.offset, (Placeable.PlacementScope)scope);
      }
   }
}
