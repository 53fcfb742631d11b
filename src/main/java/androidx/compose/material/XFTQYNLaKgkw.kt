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

/**
 * The backdrop constructor always sets id 1. The other constructor takes the id from its caller
 * and covers case 0 and the label branch.
 */
class XFTQYNLaKgkw : Function2<Any?, Any?, Any?> {
    @JvmField val is0jgDDOSjdDvn3Quh3HCQXR: Int
    @JvmField val CHT5w0tniro8bBTgo0: Float
    @JvmField val ChxrDXwfV9GpGACFfwzSerroOi: Any?
    @JvmField val djGwyPFZSkW: Any?

    constructor(offset: Float, state: BackdropScaffoldState, ref: Ref.FloatRef) {
        is0jgDDOSjdDvn3Quh3HCQXR = 1
        CHT5w0tniro8bBTgo0 = offset
        ChxrDXwfV9GpGACFfwzSerroOi = state
        djGwyPFZSkW = ref
    }

    /**
     * The Float slot holds the size passed to the case 0 function, or the base for the label width
     * in the last branch.
     */
    constructor(function: Function<*>, value: Any?, size: Float, id: Int) {
        is0jgDDOSjdDvn3Quh3HCQXR = id
        ChxrDXwfV9GpGACFfwzSerroOi = function
        djGwyPFZSkW = value
        CHT5w0tniro8bBTgo0 = size
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (is0jgDDOSjdDvn3Quh3HCQXR) {
            0 -> GMfFEL2gxaab0RJUvDhm47(
                ChxrDXwfV9GpGACFfwzSerroOi as Function4<Constraints, Float, Composer, Int, Unit>,
                djGwyPFZSkW as Constraints,
                CHT5w0tniro8bBTgo0,
                p1 as Composer,
                p2 as Int,
            )
            1 -> RHA4mtXhF1RhOeZTP2GC6w(
                CHT5w0tniro8bBTgo0,
                ChxrDXwfV9GpGACFfwzSerroOi as BackdropScaffoldState,
                djGwyPFZSkW as Ref.FloatRef,
                p1 as IntSize,
                p2 as Constraints,
            )
            else -> {
                val icon = ChxrDXwfV9GpGACFfwzSerroOi as Function3<String, Composer, Int, Unit>
                val label = djGwyPFZSkW as String
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the body unless the low two bits of changed equal 2, the Compose signal
                // that nothing changed. Otherwise the group is skipped below.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1707380123,
                            changed,
                            -1,
                            "com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationPulsatingItemView.<anonymous>.<anonymous>.<anonymous> (HomeNavigationPulsatingItemView.kt:79)",
                        )
                    }
                    // The icon is emitted before the label, so it comes first in the composed
                    // content.
                    icon.invoke(label, composer, 0)
                    // The label width is 90% of the stored size in dp. For example, a size of 80
                    // gives a width of 72 dp.
                    val text: @Composable () -> Unit = {
                        val modifier = Modifier.width((CHT5w0tniro8bBTgo0 * 0.9f).dp)
                        val style = themed(emphasized(AppTheme.typography.label))
                        Text(label, modifier, textAlign = TextAlign.Center, style = style)
                    }
                    // Runs the label content with the outer composer
                    (text as Function2<Composer, Int, Unit>).invoke(composer, 0)
                    // Ends the trace only when one is in progress, pairing with the start above.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Keeps the composer's group structure when neither the icon nor the label is
                    // re-run.
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
}
