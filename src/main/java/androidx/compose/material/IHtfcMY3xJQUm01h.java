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
public final class IHtfcMY3xJQUm01h implements Function3 {
   public final boolean is0jgDDOSjdDvn3Quh3HCQXR;
   public final DraggableState CHT5w0tniro8bBTgo0;
   public final MutableInteractionSource ChxrDXwfV9GpGACFfwzSerroOi;
   public final float djGwyPFZSkW;
   public final boolean cPAiZQrmm9lilJV;
   public final MutableState aDsoOg7WAifuN6QN3W3x9;
   public final State XzgOFhtnMi2eqOF4JW;
   public final State gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;

   /**
    * Parameter order differs from both field order and call order. The two booleans and the two
    * States share types, so swapping them here compiles silently.
    */
   public IHtfcMY3xJQUm01h(DraggableState draggableState, MutableInteractionSource interactionSource, float fraction, boolean enabled, State valueState, State coercedState, MutableState offsetState, boolean reverse) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = enabled;
      this.CHT5w0tniro8bBTgo0 = draggableState;
      this.ChxrDXwfV9GpGACFfwzSerroOi = interactionSource;
      this.djGwyPFZSkW = fraction;
      this.cPAiZQrmm9lilJV = reverse;
      this.aDsoOg7WAifuN6QN3W3x9 = offsetState;
      this.XzgOFhtnMi2eqOF4JW = valueState;
      this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = coercedState;
   }

   @Override
   public final Object invoke(Object modifier, Object composer, Object changed) {
      // Each argument is cast. A value of another type throws ClassCastException.
      return SliderKt.kZDwBPcSM1QPWcFcEELASOT(this.is0jgDDOSjdDvn3Quh3HCQXR, this.CHT5w0tniro8bBTgo0, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.aDsoOg7WAifuN6QN3W3x9, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, (Modifier)modifier, (Composer)composer, (Integer)changed);
   }
}
