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
 * holds different types per tag, e.g. ChxrDXwfV9GpGACFfwzSerroOi is a LongRef for tag 0 but a
 * MutableTransitionState for tag 1.
 */
class CYrT9JuYJimtOR9kwEbX : Function1<Any?, Any?> {
  @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int
  @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any
  @JvmField val CHT5w0tniro8bBTgo0: Boolean
  @JvmField val aDsoOg7WAifuN6QN3W3x9: Any
  @JvmField val cPAiZQrmm9lilJV: Any
  @JvmField val djGwyPFZSkW: Any

  /**
   * invoke passes these in a different order from this parameter list: primary, secondary, flag,
   * third, fourth, then the Offset.
   */
  constructor(
    third: Handle,
    secondary: TextFieldSelectionState,
    primary: Ref.LongRef,
    fourth: Ref.LongRef,
    flag: Boolean,
  ) {
    is0jgDDOSjdDvn3Quh3HCQXR = 0
    this.ChxrDXwfV9GpGACFfwzSerroOi = primary
    this.cPAiZQrmm9lilJV = secondary
    this.CHT5w0tniro8bBTgo0 = flag
    this.aDsoOg7WAifuN6QN3W3x9 = third
    this.djGwyPFZSkW = fourth
  }

  /**
   * Tag 1; in invoke, every tag except 0 reaches the MenuKt branch.
   */
  constructor(
    flag: Boolean,
    primary: MutableTransitionState<*>,
    fourth: MutableState<*>,
    secondary: State<*>,
    third: State<*>,
  ) {
    is0jgDDOSjdDvn3Quh3HCQXR = 1
    this.CHT5w0tniro8bBTgo0 = flag
    this.ChxrDXwfV9GpGACFfwzSerroOi = primary
    this.djGwyPFZSkW = fourth
    this.cPAiZQrmm9lilJV = secondary
    this.aDsoOg7WAifuN6QN3W3x9 = third
  }

  override fun invoke(p1: Any?): Any? =
    when (is0jgDDOSjdDvn3Quh3HCQXR) {
      0 ->
        TextFieldSelectionState.aEtPW0OmNPsrNMtMe2mCF44yyJ3(
          ChxrDXwfV9GpGACFfwzSerroOi as Ref.LongRef,
          cPAiZQrmm9lilJV as TextFieldSelectionState,
          CHT5w0tniro8bBTgo0,
          aDsoOg7WAifuN6QN3W3x9 as Handle,
          djGwyPFZSkW as Ref.LongRef,
          p1 as Offset,
        )
      else ->
        MenuKt.kZDwBPcSM1QPWcFcEELASOT(
          CHT5w0tniro8bBTgo0,
          ChxrDXwfV9GpGACFfwzSerroOi as MutableTransitionState<*>,
          djGwyPFZSkW as MutableState<*>,
          cPAiZQrmm9lilJV as State<*>,
          aDsoOg7WAifuN6QN3W3x9 as State<*>,
          p1 as GraphicsLayerScope,
        )
    }
}
