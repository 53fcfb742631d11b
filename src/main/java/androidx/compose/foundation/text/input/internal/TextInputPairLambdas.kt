/*
 * A one-argument function that dispatches on an integer selector; invoke casts two captured values
 * and its argument to that selector's types and forwards them to a static helper.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class TextInputPairLambdas(
  @JvmField val selector: Int,
  @JvmField val captured0: Any,
  @JvmField val captured1: Any,
) : Function1<Any?, Any?> {
  /**
   * Selectors 0 and 1 both expect two IntRefs and a MatchResult; any other selector takes the
   * semantics branch.
   */
  override fun invoke(p1: Any?): Any? =
    when (selector) {
      0 ->
        HandwritingGestureApi34.i02IFpfWzi4g4f8nQ(
          captured0 as Ref.IntRef,
          captured1 as Ref.IntRef,
          p1 as MatchResult,
        )
      1 ->
        HandwritingGestureApi34.V9NTIGhHpHfIy(
          captured0 as Ref.IntRef,
          captured1 as Ref.IntRef,
          p1 as MatchResult,
        )
      else ->
        CoreTextFieldSemanticsModifierNode.V9NTIGhHpHfIy(
          captured0 as CoreTextFieldSemanticsModifierNode,
          captured1 as SemanticsPropertyReceiver,
          p1 as AnnotatedString,
        )
    }
}
