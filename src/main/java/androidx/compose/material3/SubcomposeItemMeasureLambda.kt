/*
 * Holds nine values given at construction and, on each call, passes all of them with the argument
 * to i02IFpfWzi4g4f8nQ. The lists and the IntRef are kept as references, so changes made to them
 * elsewhere are visible on later calls.
 */
package androidx.compose.material3

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import java.util.ArrayList
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref

public class SubcomposeItemMeasureLambda(
    public val placeables: ArrayList<Placeable?>,
    public val subcomposeScope: SubcomposeMeasureScope,
    public val content: Function2<SubcomposeMeasureScope, Int, Placeable>,
    public val indexRef: Ref.IntRef,
    public val constraints: Constraints,
    public val slots: Int,
    public val itemContent: Function3<SubcomposeMeasureScope, Int, Constraints, ArrayList<Placeable>>,
    public val measuredItems: ArrayList<Int>,
    public val placementMode: Int,
) : Function1<Any?, Any?> {
    /**
     * An argument that is not a Placeable.PlacementScope throws ClassCastException before the
     * call.
     */
    public override fun invoke(value: Any?): Any? = i02IFpfWzi4g4f8nQ(
        placeables,
        subcomposeScope,
        content,
        indexRef,
        constraints,
        slots,
        itemContent,
        measuredItems,
        placementMode,
        (value as Placeable.PlacementScope)
    )
}
