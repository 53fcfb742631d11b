// These helpers reach internal members of other Compose modules and of the Kotlin stdlib.
@file:JvmName("OutlinedHelpers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package androidx.compose.foundation.layout

import androidx.compose.foundation.text.input.internal.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.runtime.throwIllegalStateException
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics

/**
 * Bundles short, fixed sequences of Compose composer, layout, drawing, text-selection, hashing and
 * string-building calls into top-level functions, so a single call performs several steps. The
 * functions keep no state of their own: everything they touch arrives as a parameter, and each
 * runs its steps in a set order. Hash helpers add the value's hashCode to the running hash, then
 * multiply; with hash 0, multiplier 31 and a Long of 5 the result is 155. The float helpers take c
 * minus a times b, then scale it: a 2, b 3, c 10 and factor 0.5 give 2.
 */
fun subtractProductAndMultiply(a: Float, b: Float, c: Float, factor: Float): Float = (c - a * b) * factor

// Restores the canvas and the draw size at the end of an inlined try/finally block.
fun restoreCanvasAndSetSize(startMarker: Int, context: DrawContext, size: Long, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    context.canvas.restore()
    // The size arrives as a packed Long and is rebuilt into a Size before it is assigned.
    context.size = Size(size)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * Reads the combined kind bits of the modifier chain's head node, so a caller can test for a node
 * kind without walking the chain.
 */
fun headAggregateChildKindSet(node: LayoutNode): Int = node.nodes.head.aggregateChildKindSet

/**
 * The cached X is cleared on the first selection's state, but the returned length comes from the
 * second selection's text.
 */
fun resetCachedXAndGetOtherTextLength(selection: TextFieldPreparedSelection, other: TextFieldPreparedSelection): Int {
    selection.textPreparedSelectionState.resetCachedX()
    return other.text.length
}

fun resetCachedXAndGetTextLength(selection: BaseTextPreparedSelection<*>): Int {
    selection.state.resetCachedX()
    return selection.text.length
}

fun appendNumberAndThreeStrings(builder: StringBuilder, number: Int, first: String, second: String, third: String) {
    builder.append(number)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * The index counts from the end, so 1 removes the last element; with size 5 and indexFromEnd 2,
 * index 3 is removed.
 */
fun removeAtFromEnd(vector: MutableVector<*>, indexFromEnd: Int): Any? = vector.removeAt(vector.size - indexFromEnd)

/**
 * The function runs first, so anything it emits lands inside the open node before endNode closes
 * it.
 */
fun invokeAndEndNode(composer: Composer, flags: Int, function: Function2<Composer, Int, *>) {
    function(composer, flags)
    composer.endNode()
}

/**
 * Yields an offset such as a centring gap: parent 100, width 40 and divisor 2 give 30. Integer
 * division truncates, and the result is negative when the placeable is wider than the parent.
 */
fun remainingWidthDividedBy(placeable: Placeable, parentWidth: Int, divisor: Int): Int = (parentWidth - placeable.width) / divisor

fun remainingHeightDividedBy(placeable: Placeable, parentHeight: Int, divisor: Int): Int = (parentHeight - placeable.height) / divisor

fun combineHashWithTextStyle(hash: Int, multiplier: Int, style: TextStyle): Int = (style.hashCode() + hash) * multiplier

/**
 * The trace check is read only after the function has run.
 */
fun invokeAndCheckTraceInProgress(composer: Composer, flags: Int, function: Function2<Composer, Int, *>): Boolean {
    function(composer, flags)
    return isTraceInProgress()
}

/**
 * Any list already stored under the key is replaced, and the fresh empty list is returned so the
 * caller can fill it.
 */
fun putNewArrayList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val newList = ArrayList<Any?>()
    map.put(key, newList)
    return newList
}

/**
 * Prefix "(" and separator ", " with 3 and 4 give "(3, 4"; nothing is appended after the second
 * number.
 */
fun buildIntPairString(first: Int, second: Int, prefix: String, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

/**
 * Closes two nested nodes, innermost first, before the trace check.
 */
fun endTwoNodesAndCheckTraceInProgress(composer: Composer): Boolean {
    composer.endNode()
    composer.endNode()
    return isTraceInProgress()
}

fun appendStringAndChar(character: Char, str: String, builder: StringBuilder): String {
    builder.append(str)
    builder.append(character)
    return builder.toString()
}

/**
 * All parts are appended before the call, so the thrown IllegalStateException carries the full
 * message.
 */
fun appendAndThrowIllegalStateException(builder: StringBuilder, number: Int, first: String, second: String, third: String) {
    builder.append(number)
    builder.append(first)
    builder.append(second)
    builder.append(third)
    throwIllegalStateException(builder.toString())
}

fun combineHashWithLong(hash: Int, multiplier: Int, value: Long): Int = (value.hashCode() + hash) * multiplier

/**
 * Under neverEqualPolicy every write counts as a change, so setting Unit again still notifies
 * readers. The state is stored as the composer's remembered value.
 */
fun rememberNeverEqualUnitState(value: Unit, composer: Composer): MutableState<Unit> {
    val state = mutableStateOf(value, neverEqualPolicy())
    composer.updateRememberedValue(state)
    return state
}

fun combineHashWithString(hash: Int, multiplier: Int, str: String): Int = (str.hashCode() + hash) * multiplier

/**
 * The returned exception only lets callers write the call in a throw expression.
 */
fun throwForNullCheck(message: String): KotlinNothingValueException {
    throwIllegalStateExceptionForNullCheck(message)
    return KotlinNothingValueException()
}

fun throwUnsupported(): KotlinNothingValueException {
    unsupported()
    return KotlinNothingValueException()
}

/**
 * Kotlin's intrinsic throws a NullPointerException naming the expression when value is null;
 * otherwise an empty builder is returned.
 */
fun checkNotNullAndNewStringBuilder(value: String?, expression: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return StringBuilder()
}

fun combineHashWithList(list: List<*>, hash: Int, multiplier: Int): Int = (list.hashCode() + hash) * multiplier

@Composable
fun spacedRowMeasurePolicy(spacing: Float, arrangement: Arrangement, vertical: Alignment.Vertical): MeasurePolicy =
    rowMeasurePolicy(arrangement.spacedBy(Dp(spacing)), vertical)

/**
 * A new requester is created on every call and stored in the composer's remembered slot.
 */
fun rememberNewFocusRequester(composer: Composer): FocusRequester {
    val requester = FocusRequester()
    composer.updateRememberedValue(requester)
    return requester
}

fun concatThreeStrings(first: String, second: String, third: String): String = first + second + third

/**
 * A 2, b 3, c 10 and divisor 4 give 1.0; a divisor of 0 yields infinity or NaN under float rules.
 */
fun subtractProductAndDivide(a: Float, b: Float, c: Float, divisor: Float): Float = (c - a * b) / divisor

/**
 * The float is appended before the string, despite the parameter order.
 */
fun appendFloatAndString(builder: StringBuilder, str: String, value: Float): String {
    builder.append(value)
    builder.append(str)
    return builder.toString()
}

fun combineHashWithDouble(hash: Int, multiplier: Int, value: Double): Int = (value.hashCode() + hash) * multiplier
