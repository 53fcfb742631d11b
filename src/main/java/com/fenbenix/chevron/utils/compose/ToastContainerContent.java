/*
 * Stores the arguments of one ToastContainerView call so Compose can rerun it with a new composer
 * when its scope recomposes. Unlike the other restart holders here it keeps no default mask,
 * because ToastContainerView takes only a single change mask. invoke forces that mask and forwards
 * everything else as captured.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ToastContainerContent implements Function2 {
   public final Modifier modifier;
   /**
    * Background and content colors are kept as raw long values and forwarded in that form.
    */
   public final long backgroundColor;
   public final boolean visible;
   public final long contentColor;
   public final float cornerRadius;
   public final Function0 onClick;
   /**
    * Content lambda with three parameters, which ToastContainerView supplies when it composes the
    * body; it is not called here.
    */
   public final Function3 content;
   public final int changed;

   public ToastContainerContent(Modifier modifier, long backgroundColor, boolean visible, long contentColor, float cornerRadius, Function0 onClick, Function3 content, int changed) {
      this.modifier = modifier;
      this.backgroundColor = backgroundColor;
      this.visible = visible;
      this.contentColor = contentColor;
      this.cornerRadius = cornerRadius;
      this.onClick = onClick;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      ((Integer)changedArg).intValue();
      Object composer = composerArg;
      // ORing 1 sets the force bit so the rerun does not skip; a stored mask of 0b0010 is passed
      // on as 0b0011 before adjustment.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Only the stored mask reaches the call; the change value that invoke receives is not
      // forwarded.
      ToastContainerViewKt.ToastContainerView(this.modifier, this.backgroundColor, this.visible, this.contentColor, this.cornerRadius, this.onClick, this.content, (Composer)composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
