/*
 * Stores every argument of one button composable call so Compose can run that call again when its
 * scope recomposes; the object serves as the (Composer, Int) -> Unit restart lambda. Each
 * constructor fills the same fields and records in kind which button function invoke must call.
 * The slot variant holds primary and secondary as composable lambdas, and the icon variant holds
 * them as Integer values. invoke takes its change masks from the stored fields rather than from
 * its second argument, then forwards everything with the composer.
 */
package com.fenbenix.chevron.utils.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
   // 0: composable slot variant, 1: icon resource variant
   public final int kind;
   public final Modifier modifier;
   public final boolean enabled;
   public final PaddingValues contentPadding;
   public final Shape shape;
   public final String text;
   /**
    * Typed Object because it holds a Function2 when kind is 0 and an Integer when kind is 1;
    * invoke casts it back according to kind.
    */
   public final Object primary;
   /**
    * Typed the same way as primary and cast the same way in invoke.
    */
   public final Object secondary;
   public final float borderWidth;
   public final int iconId;
   public final ButtonColors colors;
   public final TextStyle textStyle;
   public final boolean selected;
   public final Function1 onClick;
   /**
    * Change mask from the original call; invoke sets its lowest bit before forwarding it.
    */
   public final int changed;
   /**
    * Second change mask, needed because this call has more parameters than one mask can describe;
    * it is forwarded without the extra bit.
    */
   public final int changed1;
   /**
    * Bits marking which parameters took their default values; forwarded unchanged in both
    * branches.
    */
   public final int defaultMask;

   /**
    * Slot variant; kind 0 sends invoke to buttonWithSlots, which receives primary and secondary
    * back as Function2.
    */
   public ButtonContent(
      Modifier modifier,
      boolean enabled,
      PaddingValues contentPadding,
      Shape shape,
      String text,
      Function2 primary,
      Function2 secondary,
      float borderWidth,
      int iconId,
      ButtonColors colors,
      TextStyle textStyle,
      boolean selected,
      Function1 onClick,
      int changed,
      int changed1,
      int defaultMask
   ) {
      this.kind = 0;
      this.modifier = modifier;
      this.enabled = enabled;
      this.contentPadding = contentPadding;
      this.shape = shape;
      this.text = text;
      this.primary = primary;
      this.secondary = secondary;
      this.borderWidth = borderWidth;
      this.iconId = iconId;
      this.colors = colors;
      this.textStyle = textStyle;
      this.selected = selected;
      this.onClick = onClick;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultMask = defaultMask;
   }

   /**
    * Icon variant; kind 1 sends invoke to the default branch and buttonBase, so primary and
    * secondary must be Integer or null.
    */
   public ButtonContent(
      Modifier modifier,
      boolean enabled,
      PaddingValues contentPadding,
      Shape shape,
      float borderWidth,
      ButtonColors colors,
      String text,
      int iconId,
      TextStyle textStyle,
      Integer primary,
      Integer secondary,
      boolean selected,
      Function1 onClick,
      int changed,
      int changed1,
      int defaultMask
   ) {
      this.kind = 1;
      this.modifier = modifier;
      this.enabled = enabled;
      this.contentPadding = contentPadding;
      this.shape = shape;
      this.borderWidth = borderWidth;
      this.colors = colors;
      this.text = text;
      this.iconId = iconId;
      this.textStyle = textStyle;
      this.primary = primary;
      this.secondary = secondary;
      this.selected = selected;
      this.onClick = onClick;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Any kind other than 0 falls to the default branch, and the constructors only ever set 0 or
      // 1.
      switch(this.kind) {
         case 0:
            Object composer = composerArg;
            ((Integer)changedArg).intValue();
            // ORing 1 sets the lowest bit, which Compose reads as a force flag so the restarted
            // call does not skip. For example, a stored mask of 0b0110 becomes 0b0111 before
            // updateChangedFlags adjusts it for the restart.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            // The force bit belongs only in the first mask, so changed1 is adjusted without it.
            int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            // The casts rely on kind 0 having stored Function2 values. The composer supplied by
            // the runtime is passed through so the button composes into the current composition.
            ButtonStylesKt.buttonWithSlots(this.modifier, this.enabled, this.contentPadding, this.shape, this.text, (Function2)this.primary, (Function2)this.secondary, this.borderWidth, this.iconId, this.colors, this.textStyle, this.selected, this.onClick, (Composer)composer, updatedChanged, updatedChanged1, this.defaultMask);
            // Function2 must return an object, so Unit.INSTANCE stands for the composable's empty
            // result.
            return Unit.INSTANCE;
         default:
            composer = composerArg;
            ((Integer)changedArg).intValue();
            updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
            // The casts here rely on the icon constructor having stored Integer values in primary
            // and secondary.
            ButtonStylesKt.buttonBase(this.modifier, this.enabled, this.contentPadding, this.shape, this.borderWidth, this.colors, this.text, this.iconId, this.textStyle, (Integer)this.primary, (Integer)this.secondary, this.selected, this.onClick, (Composer)composer, updatedChanged, updatedChanged1, this.defaultMask);
            return Unit.INSTANCE;
      }
   }
}
