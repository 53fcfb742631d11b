package androidx.compose.material;

import androidx.compose.foundation.gestures.DraggableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/**
 * A Function3 over a Modifier, a Composer and an Integer of changed flags. It passes the eight
 * captured values plus those three arguments to SliderKt.kZDwBPcSM1QPWcFcEELASOT.
 */
public final class SliderModifierFactory implements Function3 {
   public final boolean enabled;
   public final DraggableState draggableState;
   public final MutableInteractionSource interactionSource;
   public final float fraction;
   public final boolean reverse;
   public final MutableState offsetState;
   public final State valueState;
   public final State coercedState;

   /**
    * Parameter order differs from both field order and call order. The two booleans and the two
    * States share types, so swapping them here compiles silently.
    */
   public SliderModifierFactory(DraggableState draggableState, MutableInteractionSource interactionSource, float fraction, boolean enabled, State valueState, State coercedState, MutableState offsetState, boolean reverse) {
      this.enabled = enabled;
      this.draggableState = draggableState;
      this.interactionSource = interactionSource;
      this.fraction = fraction;
      this.reverse = reverse;
      this.offsetState = offsetState;
      this.valueState = valueState;
      this.coercedState = coercedState;
   }

   @Override
   public final Object invoke(Object modifier, Object composer, Object changed) {
      // Each argument is cast. A value of another type throws ClassCastException.
      return SliderKt.kZDwBPcSM1QPWcFcEELASOT(this.enabled, this.draggableState, this.interactionSource, this.fraction, this.reverse, this.offsetState, this.valueState, this.coercedState, (Modifier)modifier, (Composer)composer, (Integer)changed);
   }
}
