/*
 * Binds one target to a caseIndex. When called with two values, it casts the target and both
 * values to the types that case expects and passes them on. Any index outside 0 to 4, negatives
 * too, takes the final Ref.FloatRef branch.
 */
package androidx.compose.material3

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

public class TargetFunction2Lambdas(
    public val target: Any?,
    public val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {
  // Runs the lambda body selected by caseIndex.
  override operator fun invoke(value: Any?, value2: Any?): Any? = when (caseIndex) {
    0 -> V9NTIGhHpHfIy(target as ClockDialNode, value as PointerInputChange, value2 as Offset)
    // Only this case takes null arguments; the others cast to non-null types and fail on null.
    1 -> i02IFpfWzi4g4f8nQ(target as DateRangePickerState, value as Long?, value2 as Long?)
    2 -> kZDwBPcSM1QPWcFcEELASOT(target as DrawerPredictiveBackState, value as Float, value2 as Float)
    3 -> aEtPW0OmNPsrNMtMe2mCF44yyJ3(target as FiniteAnimationSpec<IntSize>, value as IntSize, value2 as IntSize)
    4 -> aEtPW0OmNPsrNMtMe2mCF44yyJ3(target as SheetState, value as IntSize, value2 as Constraints)
    else -> TFKERrg6EyOsDiwjSYod(target as Ref.FloatRef, value as PointerInputChange, value2 as Float)
  }
}
