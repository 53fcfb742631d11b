/*
 * Lets many different one-argument callbacks share a single class by storing three captured values
 * and an integer selector in one Function1. On each invocation, the selector picks a case. That
 * case casts the three captures and the incoming argument to the types its target function
 * expects, calls that static function and returns its result unchanged. The fields are fixed at
 * construction and read on every call, so the selector and the captured types must already agree
 * when the instance is created.
 */
package androidx.compose.material3

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Shared lambda body: the case index picks which captured call to run.
class ThreeCapturedLambdas(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val selector: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the selector-0 case with the fields in the order placeable, placeable1, measureScope,
     * so captured1 holds the second Placeable and captured2 holds the MeasureScope. Case 0 swaps
     * them back, so its target receives (placeable, measureScope, placeable1, placement scope).
     */
    constructor(placeable: Placeable, measureScope: MeasureScope, placeable1: Placeable) : this(placeable, placeable1, measureScope, 0)
    /**
     * Each cast checks only the raw class and not type arguments such as the ones in State<*>. A
     * capture or argument of the wrong class throws ClassCastException here when the function is
     * called, not when the instance is constructed.
     */
    override operator fun invoke(p: Any?): Any? {
        // Any selector outside 0 to 11, including a negative one, falls through to the
        // TimePickerKt case.
        return when (selector) {
            0 -> `BadgeKt$BadgedBox$1$1`.i02IFpfWzi4g4f8nQ(
                captured0 as Placeable,
                captured2 as MeasureScope,
                captured1 as Placeable,
                p as Placeable.PlacementScope,
            )
            // The Long? casts let a null capture or argument through, unlike the non-null casts in
            // the other cases, which throw on null.
            1 -> `DateRangePickerKt$VerticalMonthsList$1`.yKTFX3r5ILcZbsNCn4MUds(
                captured0 as Long?,
                captured1 as Long?,
                captured2 as Function2<*, *, *>,
                p as Long?,
            )
            // Cases 2, 3 and 4 share one shape: two Ref.FloatRef holders placed around a state
            // object, with the AnimationScope as the argument. The holders are mutable objects
            // shared with the code that built this instance.
            2 -> EnterAlwaysSearchBarScrollBehavior.i02IFpfWzi4g4f8nQ(
                captured0 as Ref.FloatRef,
                captured1 as EnterAlwaysSearchBarScrollBehavior,
                captured2 as Ref.FloatRef,
                p as AnimationScope<*, *>,
            )
            3 -> AppBarKt.VwFeBFskuxuV4(
                captured0 as Ref.FloatRef,
                captured1 as TopAppBarState,
                captured2 as Ref.FloatRef,
                p as AnimationScope<*, *>,
            )
            4 -> AppBarKt.RHA4mtXhF1RhOeZTP2GC6w(
                captured0 as Ref.FloatRef,
                captured1 as BottomAppBarState,
                captured2 as Ref.FloatRef,
                p as AnimationScope<*, *>,
            )
            5 -> DragHandleKt.V9NTIGhHpHfIy(
                captured0 as DragHandleShapes,
                captured1 as State<*>,
                captured2 as MutableState<*>,
                p as GraphicsLayerScope,
            )
            6 -> DragHandleKt.i02IFpfWzi4g4f8nQ(
                captured0 as DragHandleColors,
                captured1 as State<*>,
                captured2 as MutableState<*>,
                p as DrawScope,
            )
            7 -> EnterAlwaysSearchBarScrollBehavior.Companion.i02IFpfWzi4g4f8nQ(
                captured0 as Function0<*>,
                captured1 as AnimationSpec<*>,
                captured2 as DecayAnimationSpec<*>,
                p as List<*>,
            )
            // The argument is cast to a non-null Float, so a null argument throws before the
            // target runs.
            8 -> ModalBottomSheetKt.eHzqX7rDT0kj1tYfz(
                captured0 as CoroutineScope,
                captured1 as SheetState,
                captured2 as Function0<*>,
                p as Float,
            )
            9 -> OutlinedTextFieldKt.yKTFX3r5ILcZbsNCn4MUds(
                captured0 as Function0<*>,
                captured1 as PaddingValues,
                captured2 as Alignment.Horizontal,
                p as ContentDrawScope,
            )
            10 -> SearchBarDefaults.eHzqX7rDT0kj1tYfz(
                captured0 as String,
                captured1 as SearchBarState,
                captured2 as String,
                p as SemanticsPropertyReceiver,
            )
            // Unlike every other case, this one passes the invocation argument first, ahead of the
            // captured values.
            11 -> SwipeToDismissBoxState.Companion.i02IFpfWzi4g4f8nQ(
                p as SwipeToDismissBoxValue,
                captured0 as Density,
                captured1 as Function1<*, *>,
                captured2 as Function1<*, *>,
            )
            else -> TimePickerKt.VwFeBFskuxuV4(
                captured0 as MutableState<*>,
                captured1 as MutableState<*>,
                captured2 as MutableState<*>,
                p as LayoutCoordinates,
            )
        }
    }
}
