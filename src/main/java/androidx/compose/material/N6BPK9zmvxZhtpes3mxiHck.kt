package androidx.compose.material

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Ref

/**
 * Each constructor fixes the id, so a slot's meaning depends on which constructor built the
 * object: slider state, press flag and start side for 0, or label, snackbar and visibility for 1.
 */
class N6BPK9zmvxZhtpes3mxiHck : Function1<Any?, Any?> {
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any?
    @JvmField val djGwyPFZSkW: Any?
    @JvmField val CHT5w0tniro8bBTgo0: Boolean

    /**
     * isStart shares the Boolean slot that the snackbar constructor uses for visibility.
     */
    constructor(state: State<*>, pressed: Ref.BooleanRef, isStart: Boolean) {
        is0jgDDOSjdDvn3Quh3HCQXR = 0
        ChxrDXwfV9GpGACFfwzSerroOi = state
        djGwyPFZSkW = pressed
        CHT5w0tniro8bBTgo0 = isStart
    }

    constructor(isVisible: Boolean, label: String, snackbarData: SnackbarData) {
        is0jgDDOSjdDvn3Quh3HCQXR = 1
        CHT5w0tniro8bBTgo0 = isVisible
        ChxrDXwfV9GpGACFfwzSerroOi = label
        djGwyPFZSkW = snackbarData
    }

    override fun invoke(p1: Any?): Any? =
        when (is0jgDDOSjdDvn3Quh3HCQXR) {
            0 -> `SliderKt$rangeSliderPressDragModifier$1$1$1`.kZDwBPcSM1QPWcFcEELASOT(
                ChxrDXwfV9GpGACFfwzSerroOi as State<*>,
                djGwyPFZSkW as Ref.BooleanRef,
                CHT5w0tniro8bBTgo0,
                p1 as PointerInputChange,
            )
            else -> yKTFX3r5ILcZbsNCn4MUds(
                CHT5w0tniro8bBTgo0,
                ChxrDXwfV9GpGACFfwzSerroOi as String,
                djGwyPFZSkW as SnackbarData,
                p1 as SemanticsPropertyReceiver,
            )
        }
}
