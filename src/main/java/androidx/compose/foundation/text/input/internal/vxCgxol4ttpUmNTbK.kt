package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

/**
 * Tags 0 and 1 capture the same two IntRefs and differ only in which helper gets each MatchResult.
 * Every other tag takes the semantics branch.
 */
class vxCgxol4ttpUmNTbK(
  @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int,
  @JvmField val CHT5w0tniro8bBTgo0: Any,
  @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any,
) : Function1<Any?, Any?> {
  /**
   * p1 is cast inside each branch, so an argument of the wrong type fails only when invoked.
   */
  override fun invoke(p1: Any?): Any? =
    when (is0jgDDOSjdDvn3Quh3HCQXR) {
      0 ->
        HandwritingGestureApi34.i02IFpfWzi4g4f8nQ(
          CHT5w0tniro8bBTgo0 as Ref.IntRef,
          ChxrDXwfV9GpGACFfwzSerroOi as Ref.IntRef,
          p1 as MatchResult,
        )
      1 ->
        HandwritingGestureApi34.V9NTIGhHpHfIy(
          CHT5w0tniro8bBTgo0 as Ref.IntRef,
          ChxrDXwfV9GpGACFfwzSerroOi as Ref.IntRef,
          p1 as MatchResult,
        )
      else ->
        CoreTextFieldSemanticsModifierNode.V9NTIGhHpHfIy(
          CHT5w0tniro8bBTgo0 as CoreTextFieldSemanticsModifierNode,
          ChxrDXwfV9GpGACFfwzSerroOi as SemanticsPropertyReceiver,
          p1 as AnnotatedString,
        )
    }
}
