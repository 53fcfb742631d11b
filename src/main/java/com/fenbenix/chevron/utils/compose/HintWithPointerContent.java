/*
 * Stores the arguments of one HintWithPointerView call and replays them when Compose invokes this
 * object during recomposition of that scope. The pointer size, size, color and content lambda are
 * forwarded exactly as captured. Only the change mask is altered, gaining its force bit before
 * updateChangedFlags adjusts it.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HintWithPointerContent implements Function2 {
   public final Modifier modifier;
   public final float pointerSize;
   /**
    * Background color kept as a raw long and passed to HintWithPointerView in that form.
    */
   public final long backgroundColor;
   public final float width;
   public final float height;
   /**
    * Composable body drawn inside the hint, forwarded as a lambda rather than called here.
    */
   public final Function2 content;
   public final int changed;
   public final int defaultMask;

   public HintWithPointerContent(Modifier modifier, float pointerSize, long backgroundColor, float width, float height, Function2 content, int changed, int defaultMask) {
      this.modifier = modifier;
      this.pointerSize = pointerSize;
      this.backgroundColor = backgroundColor;
      this.width = width;
      this.height = height;
      this.content = content;
      this.changed = changed;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Object composer = composerArg;
      // The force bit makes the restarted call run even if no argument changed; a stored 0b0100
      // becomes 0b0101.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int defaults = this.defaultMask;
      // The composer from the runtime is cast and passed through, together with the default mask
      // as captured.
      HintWithPointerViewKt.HintWithPointerView(this.modifier, this.pointerSize, this.backgroundColor, this.width, this.height, this.content, (Composer)composer, updatedChanged, defaults);
      return Unit.INSTANCE;
   }
}
