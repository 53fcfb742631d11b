/*
 * Provides one two-argument function object for three composable or layout callbacks chosen by an
 * integer, with a float and two captured values held in fields. Branch 0 passes captured content,
 * constraints and the float to a static target, and branch 1 passes the float, the
 * BackdropScaffoldState and the float ref along with the size and constraints. The default branch
 * emits a navigation item's icon followed by a centred label of limited width.
 */
package androidx.compose.material

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.emphasized
import com.fenbenix.chevron.utils.compose.themed
import kotlin.jvm.internal.Ref

class SizedContentLambdas : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke. The first constructor always sets it to 1, and the second
     * takes it from id, so that id must match the types stored in the captured fields.
     */
    @JvmField val selector: Int
    /**
     * Holds the offset for branch 1 and a width for the other branches. The default branch gives
     * the label 90% of it in dp, so 80f becomes 72.dp.
     */
    @JvmField val floatArg: Float
    @JvmField val captured0: Any?
    @JvmField val captured1: Any?

    constructor(offset: Float, state: BackdropScaffoldState, ref: Ref.FloatRef) {
        selector = 1
        floatArg = offset
        captured0 = state
        captured1 = ref
    }

    constructor(function: Function<*>, value: Any?, size: Float, id: Int) {
        selector = id
        captured0 = function
        captured1 = value
        floatArg = size
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (selector) {
            0 -> GMfFEL2gxaab0RJUvDhm47(
                captured0 as Function4<Constraints, Float, Composer, Int, Unit>,
                captured1 as Constraints,
                floatArg,
                p1 as Composer,
                p2 as Int,
            )
            1 -> RHA4mtXhF1RhOeZTP2GC6w(
                floatArg,
                captured0 as BackdropScaffoldState,
                captured1 as Ref.FloatRef,
                p1 as IntSize,
                p2 as Constraints,
            )
            else -> {
                val icon = captured0 as Function3<String, Composer, Int, Unit>
                val label = captured1 as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2 (changed = 2), no inputs are marked
                // changed and the composer may skip. Otherwise, as with changed = 0 or 1, the body
                // runs, and bit 0 is passed along as the second argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1707380123,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationPulsatingItemView.<anonymous>.<anonymous>.<anonymous> (HomeNavigationPulsatingItemView.kt:79)",
                        )
                    }
                    icon.invoke(label, composer, 0)
                    val text: @Composable () -> Unit = {
                        val modifier = Modifier.width((floatArg * 0.9f).dp)
                        val style = themed(emphasized(AppTheme.typography.label))
                        Text(label, modifier, textAlign = TextAlign.Center, style = style)
                    }
                    // Runs the label content with the outer composer
                    (text as Function2<Composer, Int, Unit>).invoke(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Lets the composer keep the icon and label it emitted before, instead of
                    // running the body again.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
