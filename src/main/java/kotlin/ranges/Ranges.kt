/*
 * Thin wrappers that clamp Long, Int, Float, Double and Dp values to bounds or ranges, and build
 * stepped or reversed integer progressions.
 */
package kotlin.ranges

import androidx.compose.ui.unit.Dp

fun coerceLongIn(range: LongRange, value: Long) : Long
{
    // coerceIn throws IllegalArgumentException for an empty range; e.g. 12 in 0..10 gives 10.
    return value.coerceIn(range)
}

fun coerceFloatIn(value: Float, range: ClosedFloatingPointRange<Float>) : Comparable<*>
{
    return value.coerceIn(range)
}

fun coerceIntIn(value: Int, range: IntRange) : Int
{
    return value.coerceIn(range)
}

fun coerceAtLeastDp(value: Dp, minimumValue: Dp) : Comparable<*>
{
    return value.coerceAtLeast(minimumValue)
}

fun stepRange(step: Int, range: IntRange) : IntProgression
{
    // step must be positive or the library throws; e.g. step 2 over 1..6 yields 1, 3, 5.
    return range.step(step)
}

// Either bound may be null, in which case that side is not limited
fun coerceInBounds(value: Int, minimumValue: Int?, maximumValue: Int?) : Comparable<*>
{
    // When both bounds are given and the minimum exceeds the maximum, coerceIn throws
    // IllegalArgumentException.
    return value.coerceIn(minimumValue, maximumValue)
}

fun reverseRange(range: IntRange) : IntProgression
{
    return range.reversed()
}

fun coerceAtLeastZero(value: Double) : Double
{
    return value.coerceAtLeast(0.0)
}

fun coerceAtMostOne(value: Double) : Double
{
    return value.coerceAtMost(1.0)
}

fun coerceAtMostDp(value: Dp, maximumValue: Dp) : Comparable<*>
{
    return value.coerceAtMost(maximumValue)
}
