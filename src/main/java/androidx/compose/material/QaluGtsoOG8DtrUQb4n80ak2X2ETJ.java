package androidx.compose.material;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * A Function0 that returns, boxed as Boolean, the boolean result of one of two BackdropScaffoldKt
 * methods. Both methods get the same state and scope.
 */
public final class QaluGtsoOG8DtrUQb4n80ak2X2ETJ implements Function0 {
   // Selects which of the merged lambda bodies runs.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   public final BackdropScaffoldState CHT5w0tniro8bBTgo0;
   public final CoroutineScope ChxrDXwfV9GpGACFfwzSerroOi;

   public QaluGtsoOG8DtrUQb4n80ak2X2ETJ(BackdropScaffoldState backdropState, CoroutineScope coroutineScope, final int variant) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = variant;
      this.CHT5w0tniro8bBTgo0 = backdropState;
      this.ChxrDXwfV9GpGACFfwzSerroOi = coroutineScope;
   }

   @Override
   public final Object invoke() {
      boolean result;
      switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
         case 0:
            result = BackdropScaffoldKt.p1DbAANeOCmnHrbDW(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
            break;
         // Every variant other than 0 calls kmR9m44n3MkZe61MFQfr.
         default:
            result = BackdropScaffoldKt.kmR9m44n3MkZe61MFQfr(this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi);
            break;
      }

      return result;
   }
}
