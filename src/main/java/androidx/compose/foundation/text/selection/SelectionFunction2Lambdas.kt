/*
 * Packs two two-argument function objects into one class, where the selector field, fixed at
 * construction, decides which static target receives the captured value and both call arguments.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

class SelectionFunction2Lambdas(
    @JvmField val captured0: Any?,
    @JvmField val selector: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Any selector other than 0 takes the LayoutCoordinates path, and the casts throw
     * ClassCastException if captured0 or the arguments don't match the types that branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 -> `SelectionGesturesKt$touchSelectionSubsequentPress$downResolution$1`.kZDwBPcSM1QPWcFcEELASOT(
                captured0 as Ref.LongRef,
                p1 as PointerInputChange,
                p2 as Offset,
            )
            else -> SelectionRegistrarImpl.i02IFpfWzi4g4f8nQ(
                captured0 as LayoutCoordinates,
                p1 as Selectable,
                p2 as Selectable,
            )
        }
}
