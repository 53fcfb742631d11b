/*
 * Groups four two-argument function objects over one captured value and picks the target by
 * selector. The four cases pair the bottom sheet state with a size and constraints, a float ref
 * with a pointer change and a float, snackbar data with a composer and change flags, or a
 * dismiss-confirmation callback with two DismissValue states. Selectors above 2 all take the last
 * case.
 */
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class SheetAndDismissLambdas(
    @JvmField val captured0: Any?,
    @JvmField val selector: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (selector) {
            0 -> i02IFpfWzi4g4f8nQ(
                captured0 as ModalBottomSheetState,
                p1 as IntSize,
                p2 as Constraints,
            )
            1 -> bVfV3DaKbopLv4R0ie(
                captured0 as Ref.FloatRef,
                p1 as PointerInputChange,
                p2 as Float,
            )
            2 -> n2KLXGtZm3Q9u4GA4p(
                captured0 as SnackbarData,
                p1 as Composer,
                p2 as Int,
            )
            else -> Ij7GlSM0WSAc2qEtvcrhBful0lSaX(
                captured0 as (DismissValue) -> Boolean,
                p1 as DismissValue,
                p2 as DismissValue,
            )
        }
}
