/*
 * Stores the arguments of one ButtonBack call and replays them when Compose invokes this object
 * with a composer, so the back button composable runs again in its restarted scope. The stored
 * change mask gets its lowest bit set and passes through updateChangedFlags. The default mask is
 * forwarded as is.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommonViewsContent implements Function2 {
   public final Modifier modifier;
   public final boolean enabled;
   /**
    * Colors are held as raw long values and handed to ButtonBack in that form, as is contentColor.
    */
   public final long containerColor;
   public final long contentColor;
   public final Shape shape;
   public final PaddingValues contentPadding;
   public final Function0 onClick;
   public final int changed;
   /**
    * Marks which ButtonBack parameters used their defaults in the original call.
    */
   public final int defaultMask;

   public CommonViewsContent(Modifier modifier, boolean enabled, long containerColor, long contentColor, Shape shape, PaddingValues contentPadding, Function0 onClick, int changed, int defaultMask) {
      this.modifier = modifier;
      this.enabled = enabled;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.shape = shape;
      this.contentPadding = contentPadding;
      this.onClick = onClick;
      this.changed = changed;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Object composer = composerArg;
      // Setting bit 0 forces the restarted call to run instead of skipping; a stored mask of
      // 0b1000 is passed on as 0b1001 before adjustment.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int defaults = this.defaultMask;
      // The second invoke argument plays no part here; only the stored masks reach ButtonBack.
      CommonViewsKt.ButtonBack(this.modifier, this.enabled, this.containerColor, this.contentColor, this.shape, this.contentPadding, this.onClick, (Composer)composer, updatedChanged, defaults);
      return Unit.INSTANCE;
   }
}
