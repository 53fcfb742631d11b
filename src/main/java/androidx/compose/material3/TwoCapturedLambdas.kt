/*
 * Works like the three-capture class, but with two captured values. The selector is stored first,
 * and it picks one of fourteen cases. Each case casts both captures and the argument, calls a
 * static function and returns that function's result. This class has only the primary constructor,
 * so callers must give the selector before the captures.
 */
package androidx.compose.material3

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Shared lambda body: the case index picks which captured call to run.
class TwoCapturedLambdas(
    @JvmField val selector: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every case passes the argument last, after captured0 and captured1. Only raw classes are
     * checked, so generic arguments such as those in Animatable<*, *> are not verified. A capture
     * of the wrong class throws ClassCastException at call time.
     */
    override operator fun invoke(p: Any?): Any? {
        // Selectors above 12 or below 0 reach the WideNavigationRailKt case.
        return when (selector) {
            // The list is checked only as an ArrayList, so its element type is not verified. The
            // Ref.IntRef is a mutable holder shared with whoever built this instance.
            0 -> CenteredContentMeasurePolicy.i02IFpfWzi4g4f8nQ(
                captured0 as Ref.IntRef,
                captured1 as ArrayList<*>,
                p as Placeable.PlacementScope,
            )
            1 -> `SliderKt$rangeSliderPressDragModifier$1$1$1`.kZDwBPcSM1QPWcFcEELASOT(
                captured0 as RangeSliderState,
                captured1 as Ref.BooleanRef,
                p as PointerInputChange,
            )
            // The argument is cast to a non-null Float, so a null argument throws before the call;
            // case 4 has the same rule.
            2 -> BottomSheetScaffoldKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(
                captured0 as CoroutineScope,
                captured1 as SheetState,
                p as Float,
            )
            3 -> DatePickerKt.tW53zbBJJ1VpdW2SCGPsUfe3e(
                captured0 as SelectedRangeInfo,
                captured1 as DatePickerColors,
                p as ContentDrawScope,
            )
            // captured1 must be an Animatable of any type arguments, and captured0 must be the
            // CoroutineScope, in that order.
            4 -> DefaultModalWideNavigationRailOverride.kZDwBPcSM1QPWcFcEELASOT(
                captured0 as CoroutineScope,
                captured1 as Animatable<*, *>,
                p as Float,
            )
            5 -> ExposedDropdownMenu_androidKt.V9NTIGhHpHfIy(
                captured0 as View,
                captured1 as Function0<*>,
                p as DisposableEffectScope,
            )
            6 -> IndicatorLineNode.V9NTIGhHpHfIy(
                captured0 as Path,
                captured1 as IndicatorLineNode,
                p as ContentDrawScope,
            )
            7 -> ModalBottomSheetKt.p1DbAANeOCmnHrbDW(
                captured0 as SheetState,
                captured1 as Animatable<*, *>,
                p as GraphicsLayerScope,
            )
            8 -> RadioButtonKt.i02IFpfWzi4g4f8nQ(
                captured0 as State<*>,
                captured1 as State<*>,
                p as DrawScope,
            )
            // captured1 is cast to a non-null String, so a null stored there throws on the cast.
            9 -> SearchBarDefaults.yKTFX3r5ILcZbsNCn4MUds(
                captured0 as Function1<*, *>,
                captured1 as String,
                p as KeyboardActionScope,
            )
            10 -> SearchBarState.Companion.V9NTIGhHpHfIy(
                captured0 as AnimationSpec<*>,
                captured1 as AnimationSpec<*>,
                p as List<*>,
            )
            11 -> TimePickerKt.iO5rNJaleSAUEpq(
                captured0 as AnalogTimePickerState,
                captured1 as TimePickerColors,
                p as ContentDrawScope,
            )
            // The TooltipScopeImpl is passed as a captured value, next to the Function2, rather
            // than being the receiver of the call.
            12 -> TooltipScopeImpl.i02IFpfWzi4g4f8nQ(
                captured0 as Function2<*, *, *>,
                captured1 as TooltipScopeImpl,
                p as CacheDrawScope,
            )
            else -> WideNavigationRailKt.i02IFpfWzi4g4f8nQ(
                captured0 as String,
                captured1 as MutableState<*>,
                p as SemanticsPropertyReceiver,
            )
        }
    }
}
