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
public final class NUXS31Ix0Mph5zvtLNZ0xvx implements Function2 {
   // 0: selectable chip, 1: multi-choice segmented button, 2: single-choice segmented button.
   public final int is0jgDDOSjdDvn3Quh3HCQXR;
   /**
    * Holds a Function0 in variants 0 and 2, and a MultiChoiceSegmentedButtonRowScope in variant 1.
    */
   public final Object LfPn29hPTXQOc;
   public final boolean CHT5w0tniro8bBTgo0;
   /**
    * Holds a SelectableChipColors in variant 0, a Function1 in variant 1, and a
    * SingleChoiceSegmentedButtonRowScope in variant 2.
    */
   public final Object NuWi2NOhBgfKhA;
   public final Shape ChxrDXwfV9GpGACFfwzSerroOi;
   public final Modifier djGwyPFZSkW;
   public final boolean cPAiZQrmm9lilJV;
   /**
    * Holds a Function2 in variant 0 and a SegmentedButtonColors in variants 1 and 2.
    */
   public final Object TzC5jQYpjpDhtMx2GTeymMyr3kNX;
   public final BorderStroke aDsoOg7WAifuN6QN3W3x9;
   /**
    * Holds a Function3 in variant 0 and a PaddingValues in variants 1 and 2.
    */
   public final Object iqrAuBGr1DglFxjQ9rx94;
   public final MutableInteractionSource XzgOFhtnMi2eqOF4JW;
   public final Function2 gZbMPGGhRDYAa4Nhx0Odgwyw7Gu;
   public final Function2 HM5QfFq7DtAZShZ9nQBdthHABK;
   /**
    * These three ints go through unchanged and in this order, just before the composer and changed
    * arguments.
    */
   public final int u2mVgTWkkceND2OKnpAMpxBMG;
   public final int i9GnhdrYghX;
   public final int xjxWdwa1QmOOhv4ZvBV;

   /**
    * Sets variant 1. The scope goes into LfPn29hPTXQOc and the Function1 into NuWi2NOhBgfKhA,
    * which is the reverse of the variant 2 layout.
    */
   public NUXS31Ix0Mph5zvtLNZ0xvx(MultiChoiceSegmentedButtonRowScope primaryOwner, boolean selected, Function1 secondaryOwner, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function2 contentLambda, Function2 secondaryLambda, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = 1;
      this.LfPn29hPTXQOc = primaryOwner;
      this.CHT5w0tniro8bBTgo0 = selected;
      this.NuWi2NOhBgfKhA = secondaryOwner;
      this.ChxrDXwfV9GpGACFfwzSerroOi = shape;
      this.djGwyPFZSkW = modifier;
      this.cPAiZQrmm9lilJV = enabled;
      this.TzC5jQYpjpDhtMx2GTeymMyr3kNX = colors;
      this.aDsoOg7WAifuN6QN3W3x9 = border;
      this.iqrAuBGr1DglFxjQ9rx94 = contentPadding;
      this.XzgOFhtnMi2eqOF4JW = interactionSource;
      this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = contentLambda;
      this.HM5QfFq7DtAZShZ9nQBdthHABK = secondaryLambda;
      this.u2mVgTWkkceND2OKnpAMpxBMG = changedFlags;
      this.i9GnhdrYghX = changedFlags2;
      this.xjxWdwa1QmOOhv4ZvBV = defaultsFlags;
   }

   /**
    * Sets variant 2. The scope goes into NuWi2NOhBgfKhA and the Function0 into LfPn29hPTXQOc.
    */
   public NUXS31Ix0Mph5zvtLNZ0xvx(SingleChoiceSegmentedButtonRowScope secondaryOwner, boolean selected, Function0 primaryOwner, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource, Function2 contentLambda, Function2 secondaryLambda, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = 2;
      this.NuWi2NOhBgfKhA = secondaryOwner;
      this.CHT5w0tniro8bBTgo0 = selected;
      this.LfPn29hPTXQOc = primaryOwner;
      this.ChxrDXwfV9GpGACFfwzSerroOi = shape;
      this.djGwyPFZSkW = modifier;
      this.cPAiZQrmm9lilJV = enabled;
      this.TzC5jQYpjpDhtMx2GTeymMyr3kNX = colors;
      this.aDsoOg7WAifuN6QN3W3x9 = border;
      this.iqrAuBGr1DglFxjQ9rx94 = contentPadding;
      this.XzgOFhtnMi2eqOF4JW = interactionSource;
      this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = contentLambda;
      this.HM5QfFq7DtAZShZ9nQBdthHABK = secondaryLambda;
      this.u2mVgTWkkceND2OKnpAMpxBMG = changedFlags;
      this.i9GnhdrYghX = changedFlags2;
      this.xjxWdwa1QmOOhv4ZvBV = defaultsFlags;
   }

   /**
    * Sets variant 0. Here the parameter named colors carries a Function2 and contentPadding
    * carries a Function3. Both are stored in the slots that variants 1 and 2 use for colors and
    * padding.
    */
   public NUXS31Ix0Mph5zvtLNZ0xvx(boolean selected, Function0 primaryOwner, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, Shape shape, BorderStroke border, SelectableChipColors secondaryOwner, Function2 contentLambda, Function2 secondaryLambda, Function2 colors, Function3 contentPadding, int changedFlags, int changedFlags2, int defaultsFlags) {
      this.is0jgDDOSjdDvn3Quh3HCQXR = 0;
      this.CHT5w0tniro8bBTgo0 = selected;
      this.LfPn29hPTXQOc = primaryOwner;
      this.djGwyPFZSkW = modifier;
      this.cPAiZQrmm9lilJV = enabled;
      this.XzgOFhtnMi2eqOF4JW = interactionSource;
      this.ChxrDXwfV9GpGACFfwzSerroOi = shape;
      this.aDsoOg7WAifuN6QN3W3x9 = border;
      this.NuWi2NOhBgfKhA = secondaryOwner;
      this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu = contentLambda;
      this.HM5QfFq7DtAZShZ9nQBdthHABK = secondaryLambda;
      this.TzC5jQYpjpDhtMx2GTeymMyr3kNX = colors;
      this.iqrAuBGr1DglFxjQ9rx94 = contentPadding;
      this.u2mVgTWkkceND2OKnpAMpxBMG = changedFlags;
      this.i9GnhdrYghX = changedFlags2;
      this.xjxWdwa1QmOOhv4ZvBV = defaultsFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // A value of the wrong type in a shared slot is only caught here, as a ClassCastException.
      // Construction does not check it.
      switch (this.is0jgDDOSjdDvn3Quh3HCQXR) {
         case 0:
            return ChipKt.yKTFX3r5ILcZbsNCn4MUds(this.CHT5w0tniro8bBTgo0, (Function0)this.LfPn29hPTXQOc, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, this.XzgOFhtnMi2eqOF4JW, this.ChxrDXwfV9GpGACFfwzSerroOi, this.aDsoOg7WAifuN6QN3W3x9, (SelectableChipColors)this.NuWi2NOhBgfKhA, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, (Function2)this.TzC5jQYpjpDhtMx2GTeymMyr3kNX, (Function3)this.iqrAuBGr1DglFxjQ9rx94, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, (Composer)composer, (Integer)changed);
         case 1:
            return SegmentedButtonKt.kZDwBPcSM1QPWcFcEELASOT((MultiChoiceSegmentedButtonRowScope)this.LfPn29hPTXQOc, this.CHT5w0tniro8bBTgo0, (Function1)this.NuWi2NOhBgfKhA, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (SegmentedButtonColors)this.TzC5jQYpjpDhtMx2GTeymMyr3kNX, this.aDsoOg7WAifuN6QN3W3x9, (PaddingValues)this.iqrAuBGr1DglFxjQ9rx94, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, (Composer)composer, (Integer)changed);
         // Every variant other than 0 or 1 lands here. Since the fields are final, only the third
         // constructor sets 2.
         default:
            return SegmentedButtonKt.eHzqX7rDT0kj1tYfz((SingleChoiceSegmentedButtonRowScope)this.NuWi2NOhBgfKhA, this.CHT5w0tniro8bBTgo0, (Function0)this.LfPn29hPTXQOc, this.ChxrDXwfV9GpGACFfwzSerroOi, this.djGwyPFZSkW, this.cPAiZQrmm9lilJV, (SegmentedButtonColors)this.TzC5jQYpjpDhtMx2GTeymMyr3kNX, this.aDsoOg7WAifuN6QN3W3x9, (PaddingValues)this.iqrAuBGr1DglFxjQ9rx94, this.XzgOFhtnMi2eqOF4JW, this.gZbMPGGhRDYAa4Nhx0Odgwyw7Gu, this.HM5QfFq7DtAZShZ9nQBdthHABK, this.u2mVgTWkkceND2OKnpAMpxBMG, this.i9GnhdrYghX, this.xjxWdwa1QmOOhv4ZvBV, (Composer)composer, (Integer)changed);
      }
   }
}
