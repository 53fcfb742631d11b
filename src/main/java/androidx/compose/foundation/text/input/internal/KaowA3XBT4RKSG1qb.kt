package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.Ref

/**
 * One Function0 class serves several call sites. The Int tag picks the helper to run and fixes how
 * both captured Any fields are cast.
 */
class KaowA3XBT4RKSG1qb(
  @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int,
  @JvmField val CHT5w0tniro8bBTgo0: Any,
  @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any,
) : Function0<Any?> {
  /**
   * Any tag other than 0, 1 or 2 takes the last branch. A field of the wrong type throws
   * ClassCastException here, not at construction.
   */
  override fun invoke(): Any? =
    when (is0jgDDOSjdDvn3Quh3HCQXR) {
      0 ->
        `TextFieldCoreModifierNode$startCursorJob$1`.kZDwBPcSM1QPWcFcEELASOT(
          CHT5w0tniro8bBTgo0 as TextFieldCoreModifierNode,
          ChxrDXwfV9GpGACFfwzSerroOi as Ref.IntRef,
        )
      1 ->
        `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.kZDwBPcSM1QPWcFcEELASOT(
          CHT5w0tniro8bBTgo0 as TextFieldSelectionState,
          ChxrDXwfV9GpGACFfwzSerroOi as TextFieldDecoratorModifierNode,
        )
      2 ->
        TransformedTextFieldState.V9NTIGhHpHfIy(
          CHT5w0tniro8bBTgo0 as TransformedTextFieldState,
          ChxrDXwfV9GpGACFfwzSerroOi as OutputTransformation,
        )
      else ->
        TransformedTextFieldState.i02IFpfWzi4g4f8nQ(
          CHT5w0tniro8bBTgo0 as TransformedTextFieldState,
          ChxrDXwfV9GpGACFfwzSerroOi as CodepointTransformation,
        )
    }
}
