package androidx.compose.material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MultiChoiceSegmentedButtonRowScope;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The constructor that ran fixes the variant. The variant picks the callee and decides how the
 * Object-typed fields are cast back in invoke.
 */
public final class SegmentedButtonRestartLambdas implements Function2 {
   // 0: selectable chip, 1: multi-choice segmented button, 2: single-choice segmented button.
   public final int selector;
   /**
    * Holds a Function0 in variants 0 and 2, and a MultiChoiceSegmentedButtonRowScope in variant 1.
    */
   public final Object captured0;
   public final boolean selected;
   /**
    * Holds a SelectableChipColors in variant 0, a Function1 in variant 1, and a
    * SingleChoiceSegmentedButtonRowScope in variant 2.
    */
   public final Object captured1;
   public final Shape shape;
   public final Modifier modifier;
   public final boolean enabled;
   /**
    * Holds a Function2 in variant 0 and a SegmentedButtonColors in variants 1 and 2.
    */
   public final Object captured2;
   public final BorderStroke border;
   /**
    * Holds a Function3 in variant 0 and a PaddingValues in variants 1 and 2.
    */
   public final Object captured3;
   public final MutableInteractionSource interactionSource;
   public final Function2 contentLambda;
   public final Function2 secondaryLambda;
   /**
    * These three ints go through unchanged and in this order, just before the composer and changed
    * arguments.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultsFlags;

   /**
    * Sets variant 1. The scope goes into captured0 and the Function1 into captured1,
    * which is the reverse of the variant 2 layout.
    */
   public SegmentedButtonRestartLambdas(MultiChoiceSegmentedButtonRowScope primaryOwner, boolean selected, Function1 secondaryOwner, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function2 contentLambda, Function2 secondaryLambda, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.selector = 1;
      this.captured0 = primaryOwner;
      this.selected = selected;
      this.captured1 = secondaryOwner;
      this.shape = shape;
      this.modifier = modifier;
      this.enabled = enabled;
      this.captured2 = colors;
      this.border = border;
      this.captured3 = contentPadding;
      this.interactionSource = interactionSource;
      this.contentLambda = contentLambda;
      this.secondaryLambda = secondaryLambda;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   /**
    * Sets variant 2. The scope goes into captured1 and the Function0 into captured0.
    */
   public SegmentedButtonRestartLambdas(SingleChoiceSegmentedButtonRowScope secondaryOwner, boolean selected, Function0 primaryOwner, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function2 contentLambda, Function2 secondaryLambda, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.selector = 2;
      this.captured1 = secondaryOwner;
      this.selected = selected;
      this.captured0 = primaryOwner;
      this.shape = shape;
      this.modifier = modifier;
      this.enabled = enabled;
      this.captured2 = colors;
      this.border = border;
      this.captured3 = contentPadding;
      this.interactionSource = interactionSource;
      this.contentLambda = contentLambda;
      this.secondaryLambda = secondaryLambda;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   /**
    * Sets variant 0. Here the parameter named colors carries a Function2 and contentPadding
    * carries a Function3. Both are stored in the slots that variants 1 and 2 use for colors and
    * padding.
    */
   public SegmentedButtonRestartLambdas(boolean selected, Function0 primaryOwner, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Shape shape, BorderStroke border, SelectableChipColors secondaryOwner, Function2 contentLambda, Function2 secondaryLambda, Function2 colors, Function3 contentPadding, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.selector = 0;
      this.selected = selected;
      this.captured0 = primaryOwner;
      this.modifier = modifier;
      this.enabled = enabled;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.border = border;
      this.captured1 = secondaryOwner;
      this.contentLambda = contentLambda;
      this.secondaryLambda = secondaryLambda;
      this.captured2 = colors;
      this.captured3 = contentPadding;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultsFlags = defaultsFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // A value of the wrong type in a shared slot is only caught here, as a ClassCastException.
      // Construction does not check it.
      switch (this.selector) {
         case 0:
            return ChipKt.yKTFX3r5ILcZbsNCn4MUds(this.selected, (Function0)this.captured0, this.modifier, this.enabled, this.interactionSource, this.shape, this.border, (SelectableChipColors)this.captured1, this.contentLambda, this.secondaryLambda, (Function2)this.captured2, (Function3)this.captured3, this.changedFlags, this.changedFlags2, this.defaultsFlags, (Composer)composer, (Integer)changed);
         case 1:
            return SegmentedButtonKt.kZDwBPcSM1QPWcFcEELASOT((MultiChoiceSegmentedButtonRowScope)this.captured0, this.selected, (Function1)this.captured1, this.shape, this.modifier, this.enabled, (SegmentedButtonColors)this.captured2, this.border, (PaddingValues)this.captured3, this.interactionSource, this.contentLambda, this.secondaryLambda, this.changedFlags, this.changedFlags2, this.defaultsFlags, (Composer)composer, (Integer)changed);
         // Every variant other than 0 or 1 lands here. Since the fields are final, only the third
         // constructor sets 2.
         default:
            return SegmentedButtonKt.eHzqX7rDT0kj1tYfz((SingleChoiceSegmentedButtonRowScope)this.captured1, this.selected, (Function0)this.captured0, this.shape, this.modifier, this.enabled, (SegmentedButtonColors)this.captured2, this.border, (PaddingValues)this.captured3, this.interactionSource, this.contentLambda, this.secondaryLambda, this.changedFlags, this.changedFlags2, this.defaultsFlags, (Composer)composer, (Integer)changed);
      }
   }
}
