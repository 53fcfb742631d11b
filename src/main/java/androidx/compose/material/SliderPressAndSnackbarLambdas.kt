/*
 * Combines two one-argument function objects whose constructors fix the selector. The first
 * forwards a State, a pressed Ref.BooleanRef and a start flag, together with each
 * PointerInputChange, to the range-slider target. The second forwards a visibility flag, a label
 * and SnackbarData together with a SemanticsPropertyReceiver.
 */
package androidx.compose.material

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Ref

class SliderPressAndSnackbarLambdas : Function1<Any?, Any?> {
    @JvmField val selector: Int
    @JvmField val captured0: Any?
    @JvmField val captured1: Any?
    @JvmField val flag: Boolean

    constructor(state: State<*>, pressed: Ref.BooleanRef, isStart: Boolean) {
        selector = 0
        captured0 = state
        captured1 = pressed
        flag = isStart
    }

    constructor(isVisible: Boolean, label: String, snackbarData: SnackbarData) {
        selector = 1
        flag = isVisible
        captured0 = label
        captured1 = snackbarData
    }

    override fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> `SliderKt$rangeSliderPressDragModifier$1$1$1`.kZDwBPcSM1QPWcFcEELASOT(
                captured0 as State<*>,
                captured1 as Ref.BooleanRef,
                flag,
                p1 as PointerInputChange,
            )
            else -> yKTFX3r5ILcZbsNCn4MUds(
                flag,
                captured0 as String,
                captured1 as SnackbarData,
                p1 as SemanticsPropertyReceiver,
            )
        }
}
