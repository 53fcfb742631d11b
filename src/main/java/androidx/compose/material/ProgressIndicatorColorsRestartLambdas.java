package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * A Function2 over a Composer and changed flags. Two callees share this class, chosen by the
 * variant.
 */
public final class ProgressIndicatorColorsRestartLambdas implements Function2 {
   // Selects which of the merged lambda bodies runs.
   public final int selector;
   public final float strokeWidth;
   public final Modifier modifier;
   public final long startColorValue;
   public final long endColorValue;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Parameter order differs from field order. The two longs and the two int flag values share
    * types, so a swapped assignment still compiles.
    */
   public ProgressIndicatorColorsRestartLambdas(float strokeWidth, int changedFlags, int defaultFlags, int variant, final long startColorValue, final long endColorValue, final Modifier modifier) {
      this.selector = variant;
      this.strokeWidth = strokeWidth;
      this.modifier = modifier;
      this.startColorValue = startColorValue;
      this.endColorValue = endColorValue;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.selector) {
         // Variant 0 calls the ProgressIndicatorKt in this package.
         case 0:
            return ProgressIndicatorKt.V9NTIGhHpHfIy(this.strokeWidth, this.modifier, this.startColorValue, this.endColorValue, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)changed);
         // Every other variant, including negative ones, calls the material3 ProgressIndicatorKt
         // method with the same arguments.
         default:
            return androidx.compose.material3.ProgressIndicatorKt.n2KLXGtZm3Q9u4GA4p(this.strokeWidth, this.modifier, this.startColorValue, this.endColorValue, this.changedFlags, this.defaultFlags, (Composer)composer, (Integer)changed);
      }
   }
}
