package androidx.compose.material;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * A Function0 that returns, boxed as Boolean, the boolean result of one of two BackdropScaffoldKt
 * methods. Both methods get the same state and scope.
 */
public final class BackdropRevealLambdas implements Function0 {
   // Selects which of the merged lambda bodies runs.
   public final int selector;
   public final BackdropScaffoldState backdropState;
   public final CoroutineScope coroutineScope;

   public BackdropRevealLambdas(BackdropScaffoldState backdropState, CoroutineScope coroutineScope, final int variant) {
      this.selector = variant;
      this.backdropState = backdropState;
      this.coroutineScope = coroutineScope;
   }

   @Override
   public final Object invoke() {
      boolean result;
      switch (this.selector) {
         case 0:
            result = BackdropScaffoldKt.p1DbAANeOCmnHrbDW(this.backdropState, this.coroutineScope);
            break;
         // Every variant other than 0 calls kmR9m44n3MkZe61MFQfr.
         default:
            result = BackdropScaffoldKt.kmR9m44n3MkZe61MFQfr(this.backdropState, this.coroutineScope);
            break;
      }

      return result;
   }
}
