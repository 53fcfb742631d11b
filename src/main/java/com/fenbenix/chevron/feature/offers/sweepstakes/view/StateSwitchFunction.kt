/*
 * Packs several small callbacks into one Function2 object, with the fixed switchIndex choosing the
 * behaviour on every call. Indices 0 and 6 render composable content driven by a Boolean held in
 * state: 0 turns a down-arrow icon to 180 degrees when the flag is true, and 6 shows a search
 * header only while it is false. Indices 1 to 4 store the width argument into state, 5 stores the
 * height, and every other index stores the width only while the stored Dp is still zero. Callers
 * must pass a Composer and an Int for 0 and 6 and two Dp values for any other index, or a cast
 * throws.
 */
package com.fenbenix.chevron.feature.offers.sweepstakes.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme

/**
 * Two-argument callback whose behaviour is chosen by [switchIndex]: either composable content
 * (invoked with a [Composer] and its change flags) or a size handler that stores a [Dp] in [state].
 */
class StateSwitchFunction(
    val state: MutableState<Any?>,
    val switchIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit, so callers get the result only through the change to state or to
     * the composition.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (switchIndex) {
            0 -> {
                // state.value must hold a Boolean here; true animates the arrow to 180f and false
                // back to 0f, over 200 ms with FastOutSlowInEasing.
                val content: @Composable () -> Unit = {
                    val rotationAngle: Float by animateFloatAsState(
                        targetValue = if (state.value as Boolean) 180f else 0f,
                        animationSpec = tween(200, easing = FastOutSlowInEasing), label = "terms and conditions expand/collapse"
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_down),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotationAngle)
                    )
                }
                // A composable lambda is compiled to a (Composer, Int) function; run it with the given composer.
                @Suppress("UNCHECKED_CAST")
                val render = content as (Composer, Int) -> Unit
                // first must be the Composer and second an Int of change flags; any other argument
                // types throw ClassCastException.
                render(first as Composer, second as Int)
                return Unit
            }
            1 -> {
                // Both arguments are cast to Dp before the width is stored, so a non-Dp value in
                // either position throws.
                val width = first as Dp
                val height = second as Dp
                state.value = width
                    return Unit
            }
            2 -> {
                val width = first as Dp
                val height = second as Dp
                state.value = width; return Unit
            }
            3 -> {
                val width = first as Dp
                val height = second as Dp
                state.value = width; return Unit
            }
            4 -> {
                val width = first as Dp
                val height = second as Dp
                state.value = width; return Unit
            }
            5 -> {
                val width = first as Dp
                val height = second as Dp
                // Index 5 is the only branch that keeps the height instead of the width.
                state.value = height; return Unit
            }
            6 -> {
                val content: @Composable () -> Unit = {
                    if (!(state.value as Boolean)) {
                        Text(
                            text = stringResource(R.string.search_by_zip_or_city),
                            style = AppTheme.typography.headerStyle)
                    }
                }
                // A composable lambda is compiled to a (Composer, Int) function; run it with the given composer.
                @Suppress("UNCHECKED_CAST")
                val render = content as (Composer, Int) -> Unit
                render(first as Composer, second as Int)
                return Unit
            }
            else -> {
                val width = first as Dp
                val height = second as Dp
                // Keeps only the first nonzero width: with state at 0.dp and width 120.dp, state
                // becomes 120.dp, and a later call with 80.dp leaves it at 120.dp; state.value
                // must already be a Dp or the cast throws.
                if ((state.value as Dp) == 0.dp)state.value = width
                return Unit
            }
        }
    }
}
