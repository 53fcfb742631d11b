/*
 * Stores the arguments of one EmbeddedModalBottomSheet call so Compose can run it again with a
 * fresh composer when its scope recomposes. invoke forces the stored change mask and forwards the
 * visibility flags, the dismiss callback and the sheet body unchanged.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmbeddedModalBottomSheetContent implements Function2 {
   public final boolean visible;
   public final boolean expanded;
   public final Function0 onDismiss;
   /**
    * Composable body of the sheet, passed along as a (Composer, Int) lambda and not called here.
    */
   public final Function2 sheetContent;
   public final int changed;
   public final int defaultMask;

   public EmbeddedModalBottomSheetContent(boolean visible, boolean expanded, Function0 onDismiss, Function2 sheetContent, int changed, int defaultMask) {
      this.visible = visible;
      this.expanded = expanded;
      this.onDismiss = onDismiss;
      this.sheetContent = sheetContent;
      this.changed = changed;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Object composer = composerArg;
      // ORing 1 sets the force bit, so a stored mask of 0 is passed on as 1 before
      // updateChangedFlags adjusts it.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int defaults = this.defaultMask;
      // The default mask goes through untouched, so any parameters left to their defaults stay
      // defaulted on the rerun.
      EmbeddedModalBottomSheetKt.EmbeddedModalBottomSheet(this.visible, this.expanded, this.onDismiss, this.sheetContent, (Composer)composer, updatedChanged, defaults);
      return Unit.INSTANCE;
   }
}
