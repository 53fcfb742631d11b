/*
 * A zero-argument function whose behavior is chosen by an integer selector set at construction;
 * invoke casts the two captured values to that selector's types and returns the chosen static
 * helper's result.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.Ref

class TextFieldNoArgLambdas(
  @JvmField val selector: Int,
  @JvmField val receiver: Any,
  @JvmField val argument: Any,
) : Function0<Any?> {
  /**
   * Selectors other than 0, 1 or 2 fall to the else branch, and mismatched captured types throw
   * ClassCastException only when invoked.
   */
  override fun invoke(): Any? =
    when (selector) {
      0 ->
        `TextFieldCoreModifierNode$startCursorJob$1`.kZDwBPcSM1QPWcFcEELASOT(
          receiver as TextFieldCoreModifierNode,
          argument as Ref.IntRef,
        )
      1 ->
        `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.kZDwBPcSM1QPWcFcEELASOT(
          receiver as TextFieldSelectionState,
          argument as TextFieldDecoratorModifierNode,
        )
      2 ->
        TransformedTextFieldState.V9NTIGhHpHfIy(
          receiver as TransformedTextFieldState,
          argument as OutputTransformation,
        )
      else ->
        TransformedTextFieldState.i02IFpfWzi4g4f8nQ(
          receiver as TransformedTextFieldState,
          argument as CodepointTransformation,
        )
    }
}
