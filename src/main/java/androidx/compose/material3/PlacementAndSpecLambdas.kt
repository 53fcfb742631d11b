/*
 * Packs three unrelated behaviours into one Function1 through five generic slots: first, second,
 * third, fourth and the Int index. Each public constructor fixes a caseIndex and stores its
 * arguments in a set slot order. invoke casts the slots back in that same order and passes them,
 * with the argument, to i02IFpfWzi4g4f8nQ or eHzqX7rDT0kj1tYfz. If a constructor's slot order
 * changes without the matching branch changing too, the casts throw at call time.
 */
package androidx.compose.material3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Kept private, so instances come only from the three constructors below, which means caseIndex is
 * always 0, 1 or 2.
 */
public class PlacementAndSpecLambdas private constructor(
    public val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val index: Int,
    val fourth: Any?,
) : Function1<Any?, Any?> {
    public constructor(
        spec: FiniteAnimationSpec<*>,
        spec2: FiniteAnimationSpec<*>,
        spec3: FiniteAnimationSpec<*>,
        spec4: Int,
        spec5: FiniteAnimationSpec<Float>,
    ) :
        this(
            1,
            spec,
            spec2,
            spec3,
            spec4,
            spec5,
        )

    /**
     * Stores state in second and the Int in the index slot, not in parameter order; the else
     * branch, reached only with caseIndex 2, depends on this layout.
     */
    public constructor(
        calculator: WindowBoundsCalculator,
        index: Int,
        state: MutableState<Int?>,
        firstIntState: MutableIntState,
        secondIntState: MutableIntState,
    ) :
        this(
            2,
            calculator,
            state,
            firstIntState,
            index,
            secondIntState,
        )

    /**
     * intRef goes into fourth and index into the index slot, matching the casts in branch 0.
     */
    public constructor(
        placeables: ArrayList<Placeable?>,
        firstInts: ArrayList<Int>,
        secondInts: ArrayList<Int>,
        intRef: Ref.IntRef,
        index: Int,
    ) :
        this(
            0,
            placeables,
            firstInts,
            secondInts,
            index,
            intRef,
        )

    // Runs the lambda body selected by caseIndex.
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> i02IFpfWzi4g4f8nQ(
            (first as ArrayList<Placeable?>),
            (second as ArrayList<Int>),
            (third as ArrayList<Int>),
            (fourth as Ref.IntRef),
            index,
            (value as Placeable.PlacementScope)
        )
        1 -> eHzqX7rDT0kj1tYfz(
            (first as FiniteAnimationSpec<*>),
            (second as FiniteAnimationSpec<*>),
            (third as FiniteAnimationSpec<*>),
            index,
            (fourth as FiniteAnimationSpec<Float>),
            (value as AnimatedContentTransitionScope<*>)
        )
        else -> i02IFpfWzi4g4f8nQ(
            (first as WindowBoundsCalculator),
            index,
            (second as MutableState<Int?>),
            (third as MutableIntState),
            (fourth as MutableIntState),
            (value as LayoutCoordinates)
        )
    }
}
