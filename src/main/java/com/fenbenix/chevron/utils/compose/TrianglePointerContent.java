/*
 * Stores the arguments of one TrianglePointerView call so Compose can run it again when its scope
 * recomposes. invoke forces the stored change mask and passes the size, direction and color
 * through unchanged.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrianglePointerContent implements Function2 {
   public final float width;
   public final float height;
   public final TrianglePointerDirection direction;
   /**
    * Fill color kept as a raw long and passed on in that form.
    */
   public final long color;
   public final int changed;

   public TrianglePointerContent(float width, float height, TrianglePointerDirection direction, long color, int changed) {
      this.width = width;
      this.height = height;
      this.direction = direction;
      this.color = color;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Object composer = composerArg;
      // ORing 1 sets the force bit, so a stored mask of 0 becomes 1 and the restarted call cannot
      // skip; there is no default mask to forward.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      TrianglePointerViewKt.TrianglePointerView(this.width, this.height, this.direction, this.color, (Composer)composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
