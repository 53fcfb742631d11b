/*
 * A one-argument function whose invoke casts five captured values back by selector and forwards
 * them with the call argument to a static helper. Selector 0 feeds an Offset to a selection helper
 * alongside two LongRefs and a Handle, while selector 1 feeds a GraphicsLayerScope to a menu
 * helper alongside transition and state holders.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.Handle
import androidx.compose.material3.MenuKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Ref

/**
 * Each constructor sets the tag, and invoke uses it to know what the Any fields hold. One field
 * holds different types per tag, e.g. primary is a LongRef for tag 0 but a
 * MutableTransitionState for tag 1.
 */
class FiveCapturedLambdas : Function1<Any?, Any?> {
  /**
   * Only 0 or 1 is ever set, and invoke treats anything but 0 as 1.
   */
  @JvmField val selector: Int
  @JvmField val primary: Any
  @JvmField val flag: Boolean
  @JvmField val third: Any
  @JvmField val secondary: Any
  @JvmField val fourth: Any

  /**
   * Parameter order differs from field order, so each value is bound by name to its field.
   */
  constructor(
    third: Handle,
    secondary: TextFieldSelectionState,
    primary: Ref.LongRef,
    fourth: Ref.LongRef,
    flag: Boolean,
  ) {
    selector = 0
    this.primary = primary
    this.secondary = secondary
    this.flag = flag
    this.third = third
    this.fourth = fourth
  }

  /**
   * All fields are vals assigned once here, so an instance always dispatches the same way.
   */
  constructor(
    flag: Boolean,
    primary: MutableTransitionState<*>,
    fourth: MutableState<*>,
    secondary: State<*>,
    third: State<*>,
  ) {
    selector = 1
    this.flag = flag
    this.primary = primary
    this.fourth = fourth
    this.secondary = secondary
    this.third = third
  }

  /**
   * p1 must be an Offset for selector 0 and a GraphicsLayerScope otherwise, or the cast throws.
   */
  override fun invoke(p1: Any?): Any? =
    when (selector) {
      0 ->
        TextFieldSelectionState.aEtPW0OmNPsrNMtMe2mCF44yyJ3(
          primary as Ref.LongRef,
          secondary as TextFieldSelectionState,
          flag,
          third as Handle,
          fourth as Ref.LongRef,
          p1 as Offset,
        )
      else ->
        MenuKt.kZDwBPcSM1QPWcFcEELASOT(
          flag,
          primary as MutableTransitionState<*>,
          fourth as MutableState<*>,
          secondary as State<*>,
          third as State<*>,
          p1 as GraphicsLayerScope,
        )
    }
}
