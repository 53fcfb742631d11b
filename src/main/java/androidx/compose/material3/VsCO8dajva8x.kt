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
class VsCO8dajva8x(
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int,
    @JvmField val CHT5w0tniro8bBTgo0: Any?,
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any?,
) : Function1<Any?, Any?> {

    /**
     * Here the case index is the first constructor argument. Any value other than 0 to 12 runs the
     * last branch, so a new case needs its own index ahead of else.
     */
    override operator fun invoke(p: Any?): Any? {
        return when (is0jgDDOSjdDvn3Quh3HCQXR) {
            // The cast requires an ArrayList, so another List implementation throws
            // ClassCastException.
            0 -> CenteredContentMeasurePolicy.i02IFpfWzi4g4f8nQ(
                CHT5w0tniro8bBTgo0 as Ref.IntRef,
                ChxrDXwfV9GpGACFfwzSerroOi as ArrayList<*>,
                p as Placeable.PlacementScope,
            )
            // The same Ref.BooleanRef is passed on each pointer change, so a flag set during one
            // event is still set for the next.
            1 -> `SliderKt$rangeSliderPressDragModifier$1$1$1`.kZDwBPcSM1QPWcFcEELASOT(
                CHT5w0tniro8bBTgo0 as RangeSliderState,
                ChxrDXwfV9GpGACFfwzSerroOi as Ref.BooleanRef,
                p as PointerInputChange,
            )
            // A null argument fails the Float cast and throws instead of reaching the callee.
            2 -> BottomSheetScaffoldKt.ezWsSs8M4uam9PCV1dQ4bMiV6M(
                CHT5w0tniro8bBTgo0 as CoroutineScope,
                ChxrDXwfV9GpGACFfwzSerroOi as SheetState,
                p as Float,
            )
            3 -> DatePickerKt.tW53zbBJJ1VpdW2SCGPsUfe3e(
                CHT5w0tniro8bBTgo0 as SelectedRangeInfo,
                ChxrDXwfV9GpGACFfwzSerroOi as DatePickerColors,
                p as ContentDrawScope,
            )
            4 -> DefaultModalWideNavigationRailOverride.kZDwBPcSM1QPWcFcEELASOT(
                CHT5w0tniro8bBTgo0 as CoroutineScope,
                ChxrDXwfV9GpGACFfwzSerroOi as Animatable<*, *>,
                p as Float,
            )
            5 -> ExposedDropdownMenu_androidKt.V9NTIGhHpHfIy(
                CHT5w0tniro8bBTgo0 as View,
                ChxrDXwfV9GpGACFfwzSerroOi as Function0<*>,
                p as DisposableEffectScope,
            )
            6 -> IndicatorLineNode.V9NTIGhHpHfIy(
                CHT5w0tniro8bBTgo0 as Path,
                ChxrDXwfV9GpGACFfwzSerroOi as IndicatorLineNode,
                p as ContentDrawScope,
            )
            7 -> ModalBottomSheetKt.p1DbAANeOCmnHrbDW(
                CHT5w0tniro8bBTgo0 as SheetState,
                ChxrDXwfV9GpGACFfwzSerroOi as Animatable<*, *>,
                p as GraphicsLayerScope,
            )
            // Both captures are State, and star projections check only the raw type, so swapping
            // them is not caught at runtime.
            8 -> RadioButtonKt.i02IFpfWzi4g4f8nQ(
                CHT5w0tniro8bBTgo0 as State<*>,
                ChxrDXwfV9GpGACFfwzSerroOi as State<*>,
                p as DrawScope,
            )
            9 -> SearchBarDefaults.yKTFX3r5ILcZbsNCn4MUds(
                CHT5w0tniro8bBTgo0 as Function1<*, *>,
                ChxrDXwfV9GpGACFfwzSerroOi as String,
                p as KeyboardActionScope,
            )
            // The same holds here: the two AnimationSpec captures keep their meaning only by
            // position.
            10 -> SearchBarState.Companion.V9NTIGhHpHfIy(
                CHT5w0tniro8bBTgo0 as AnimationSpec<*>,
                ChxrDXwfV9GpGACFfwzSerroOi as AnimationSpec<*>,
                p as List<*>,
            )
            11 -> TimePickerKt.iO5rNJaleSAUEpq(
                CHT5w0tniro8bBTgo0 as AnalogTimePickerState,
                ChxrDXwfV9GpGACFfwzSerroOi as TimePickerColors,
                p as ContentDrawScope,
            )
            12 -> TooltipScopeImpl.i02IFpfWzi4g4f8nQ(
                CHT5w0tniro8bBTgo0 as Function2<*, *, *>,
                ChxrDXwfV9GpGACFfwzSerroOi as TooltipScopeImpl,
                p as CacheDrawScope,
            )
            else -> WideNavigationRailKt.i02IFpfWzi4g4f8nQ(
                CHT5w0tniro8bBTgo0 as String,
                ChxrDXwfV9GpGACFfwzSerroOi as MutableState<*>,
                p as SemanticsPropertyReceiver,
            )
        }
    }
}
