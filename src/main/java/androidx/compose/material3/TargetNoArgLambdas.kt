/*
 * Binds one target to a caseIndex. Calling it casts the target to the type that index expects and
 * passes it to a one-argument function. Several branches share a function name, and the cast type
 * picks the overload. Any index outside 0 to 15 takes the WideNavigationRailStateImpl branch.
 */
package androidx.compose.material3

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.internal.PredictiveBackState
import kotlin.jvm.internal.Ref

/**
 * A target of the wrong type throws ClassCastException only when invoke runs, not at construction.
 */
public class TargetNoArgLambdas(
    public val target: Any?,
    public val caseIndex: Int,
) : Function0<Any?> {
  // Runs the lambda body selected by caseIndex.
  override operator fun invoke(): Any? = when (caseIndex) {
    0 -> i02IFpfWzi4g4f8nQ(target as BottomSheetScaffoldState)
    1 -> i02IFpfWzi4g4f8nQ(target as ClockDialNode)
    2 -> kZDwBPcSM1QPWcFcEELASOT(target as Transition<*>)
    3 -> yKTFX3r5ILcZbsNCn4MUds(target as ModalBottomSheetDialogWrapper)
    4 -> kZDwBPcSM1QPWcFcEELASOT(target as TextFieldState)
    5 -> i02IFpfWzi4g4f8nQ(target as DatePickerColors)
    6 -> Focj5l9ANOi(target as LazyListState)
    7 -> aEtPW0OmNPsrNMtMe2mCF44yyJ3(target as TwoRowsTopAppBarOverrideScope)
    8 -> kZDwBPcSM1QPWcFcEELASOT(target as DrawerState)
    // The star projection lets any Ref.ObjectRef pass the cast whatever its element type.
    9 -> V9NTIGhHpHfIy(target as Ref.ObjectRef<*>)
    10 -> V9NTIGhHpHfIy(target as ModalWideNavigationRailState)
    11 -> VwFeBFskuxuV4(target as PredictiveBackState)
    12 -> i02IFpfWzi4g4f8nQ(target as SearchBarState)
    13 -> V9NTIGhHpHfIy(target as SheetState)
    14 -> i02IFpfWzi4g4f8nQ(target as SliderState)
    15 -> i02IFpfWzi4g4f8nQ(target as TextFieldColors)
    else -> i02IFpfWzi4g4f8nQ(target as WideNavigationRailStateImpl)
  }
}
