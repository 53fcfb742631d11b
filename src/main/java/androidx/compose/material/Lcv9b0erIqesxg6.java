package androidx.compose.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * A Function2 over a Composer and changed flags. Two callees share this class, chosen by the
 * variant.
 */
public final class Lcv9b0erIqesxg6 implements Function2 {
   // Selects which of the merged lambda bodies runs.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   public final float CHT5w0tniro8bBTgo0;
   public final Modifier ChxrDXwfV9GpGACFfwzSerroOi;
   public final long djGwyPFZSkW;
   public final long cPAiZQrmm9lilJV;
   public final int aDsoOg7WAifuN6QN3W3x9;
   public final int XzgOFhtnMi2eqOF4JW;

   /**
    * Parameter order differs from field order. The two longs and the two int flag values share
    * types, so a swapped assignment still compiles.
    */
   public Lcv9b0erIqesxg6(float strokeWidth, int changedFlags, int defaultFlags, int variant, final long startColorValue, final long endColorValue, final Modifier modifier) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = variant;
      this.CHT5w0tniro8bBTgo0 = strokeWidth;
      this.ChxrDXwfV9GpGACFfwzSerroOi = modifier;
      this.djGwyPFZSkW = startColorValue;
      this.cPAiZQrmm9lilJV = endColorValue;
      this.aDsoOg7WAifuN6QN3W3x9 = changedFlags;
      this.XzgOFhtnMi2eqOF4JW = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
         // Variant 0 calls the ProgressIndicatorKt in this package.
         case 0:
            return ProgressIndicatorKt.V9NTIGhHpHfIy(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, (Composer)composer, (Integer)changed);
         // Every other variant, including negative ones, calls the material3 ProgressIndicatorKt
         // method with the same arguments.
         default:
            return androidx.compose.material3.ProgressIndicatorKt.n2KLXGtZm3Q9u4GA4p(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, (Composer)composer, (Integer)changed);
      }
   }
}
