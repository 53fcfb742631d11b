/*
 * Small top-level helpers that each run a fixed sequence of calls. They close Compose composer
 * groups and nodes, set node properties through Updater, measure a child into a list, build
 * strings from prefixes, numbers and suffixes, check arguments for null under caller-supplied
 * names, record inspector values and fold a value's hash into a running hash. They share no state
 * and act only on the objects passed in. The setter returned by setMeasurePolicyAndLocals has the
 * same type as the block that updateRememberedValueAndApply runs through composer.apply.
 */
@file:JvmName("OutlinedHelpers")

package androidx.car.app.serialization

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.geometry.Size
import kotlin.jvm.internal.Intrinsics

/**
 * Ends the replace group before the node, so the group must have been opened inside that node. The
 * result is whether tracing is in progress, read after both ends.
 */
fun endReplaceGroupAndNode(composer: Composer): Boolean {
  composer.endReplaceGroup()
  composer.endNode()
  return isTraceInProgress()
}

fun invokeWithSum(first: Int, second: Int, function: (Int) -> Unit) {
  function(first + second)
}

@JvmName("measureIntoAndAdd")
fun measureIntoAndAdd(
  measurable: Measurable,
  parentConstraints: Constraints,
  placeables: ArrayList<Placeable>,
  width: Int,
  place: Int,
): Int {
  // The placeable is only stored in the list. The returned value is width + place whatever size
  // was measured, so 40 and 8 give 48.
  placeables += measurable.measure(parentConstraints)
  return width + place
}

/**
 * Unsigned multiplication wraps modulo 2^64 on overflow.
 */
@JvmName("multiplyULong")
fun multiplyULong(ulong1: ULong, ulong2: ULong): ULong = ulong1 * ulong2

@JvmName("appendColorAndText")
fun appendColorAndText(color: Color, text: String, builder: StringBuilder) {
  builder.append(color)
  builder.append(text)
}

@JvmName("appendDpAndText")
fun StringBuilder.appendDpAndText(text: String, dp: Dp) {
  append(dp)
  append(text)
}

// Checks the caller's non-null parameters by name before starting the builder.
fun checkTransformAndStartBuilder(
  text: CharSequence?,
  textName: String,
  transform: ((Char) -> CharSequence)?,
  transformName: String,
  prefix: CharSequence?,
): StringBuilder {
  Intrinsics.checkNotNullParameter(text, textName)
  Intrinsics.checkNotNullParameter(transform, transformName)
  // A null prefix is appended as the text "null" by StringBuilder.append.
  return StringBuilder().append(prefix)
}

fun checkIndexedTransformAndStartBuilder(
  text: CharSequence?,
  textName: String,
  transform: ((Int, Char) -> CharSequence)?,
  transformName: String,
  prefix: CharSequence?,
): StringBuilder {
  Intrinsics.checkNotNullParameter(text, textName)
  Intrinsics.checkNotNullParameter(transform, transformName)
  return StringBuilder().append(prefix)
}

fun checkOtherAndStartBuilder(
  text: CharSequence?,
  textName: String,
  other: CharSequence?,
  otherName: String,
  prefix: CharSequence?,
): StringBuilder {
  Intrinsics.checkNotNullParameter(text, textName)
  Intrinsics.checkNotNullParameter(other, otherName)
  return StringBuilder().append(prefix)
}

fun updateRememberedValueAndApply(
  rememberedValue: Int,
  composer: Composer,
  appliedValue: Int,
  block: ComposeUiNode.(Int) -> Unit,
) {
  // The remembered value is recorded first, then apply runs block on the current node with
  // appliedValue.
  composer.updateRememberedValue(rememberedValue)
  composer.apply(appliedValue, block)
}

/**
 * For example, scaleFraction 0.5, fontScale 2, fontSize 12 and lastBaseline 3 give (0.5 * 2 + 12)
 * * 3 = 39.
 */
fun scaleAddMultiply(
  scaleFraction: Float,
  fontScale: Float,
  fontSize: Float,
  lastBaseline: Float,
) = (scaleFraction * fontScale + fontSize) * lastBaseline

@JvmName("restoreCanvasAndSetSize")
fun DrawContext.restoreCanvasAndSetSize(size: Size) {
  canvas.restore()
  this.size = size
}

/**
 * The output order is prefix, width, inCode, place, suffix, so ("w=", 10, 5, "x", ")") gives
 * "w=10x5)".
 */
fun appendWidthCodePlace(prefix: String, width: Int, place: Int, inCode: String, suffix: String) =
  StringBuilder(prefix).append(width).append(inCode).append(place).append(suffix).toString()

fun appendCountAndChar(text: String, count: Int, char: Char) =
  StringBuilder(text).append(count).append(char).toString()

/**
 * This has the same layout as appendWidthCodePlace, but it takes inCode before place and a Char
 * suffix.
 */
fun appendWidthCodePlaceChar(prefix: String, width: Int, inCode: String, place: Int, suffix: Char) =
  StringBuilder(prefix).append(width).append(inCode).append(place).append(suffix).toString()

fun appendCharAndCheckNotNull(suffix: Char, expressionName: String, builder: StringBuilder): String {
  builder.append(suffix)
  val result = builder.toString()
  // Throws an exception naming expressionName if toString produced null.
  Intrinsics.checkNotNullExpressionValue(result, expressionName)
  return result
}

fun concat(prefix: String, length: String) = "$prefix$length"

fun prefixLong(value: Long, prefix: String) =
  "$prefix${value.toString()}"

fun builderWidthCodePlace(
  prefix: String,
  width: Int,
  place: Int,
  inCode: String,
  suffix: String,
) = StringBuilder(prefix).append(width).append(inCode).append(place).append(suffix)

/**
 * Returns the whole builder text, including anything appended before this call.
 */
fun StringBuilder.appendFloatAndChar(value: Float, suffix: Char): String {
  append(value)
  append(suffix)
  return toString()
}

fun StringBuilder.appendBooleanAndChar(value: Boolean, suffix: Char): String {
  append(value)
  append(suffix)
  return toString()
}

fun setInspectorBoolean(value: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo) =
  info.also {
    // The value goes into sequence under name; info is only used to return its properties.
    sequence[name] = value
  }.properties

fun setInspectorDp(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo) =
  info.also {
    // The raw Float is wrapped in Dp before it is stored.
    sequence[name] = Dp(value)
  }.properties

fun setMeasurePolicyAndLocals(
  companion: ComposeUiNode.Companion,
  composer: Composer,
  measurePolicy: MeasurePolicy,
  localsComposer: Composer,
  locals: CompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
  // The measure policy is set through composer and the locals through localsComposer. The
  // composite-key-hash setter is returned for the caller to apply, for example through
  // updateRememberedValueAndApply.
  Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
  Updater<ComposeUiNode>(localsComposer).set(locals, companion.SetResolvedCompositionLocals)
  return companion.SetCompositeKeyHash
}

fun invokeContentAndEndNode(composer: Composer, changed: Int, content: (Composer, Int) -> Unit): Boolean {
  // Content runs before endNode, so anything it emits lands inside the still-open node.
  content(composer, changed)
  composer.endNode()
  return isTraceInProgress()
}

/**
 * Boolean hashCode is 1231 for true and 1237 for false, so hashBoolean(0, 31, true) gives 1231 *
 * 31 = 38161.
 */
fun hashBoolean(hash: Int, multiplier: Int, value: Boolean) =
  (value.hashCode() + hash) * multiplier

@JvmName("hashDp")
fun hashDp(value: Dp, hash: Int, multiplier: Int) =
  (value.hashCode() + hash) * multiplier

fun hashFloat(value: Float, hash: Int, multiplier: Int) =
  (value.hashCode() + hash) * multiplier

/**
 * Int.hashCode() is the value itself, so hashInt(3, 10, 31) gives (3 + 10) * 31 = 403. Products
 * wrap silently on Int overflow.
 */
fun hashInt(value: Int, hash: Int, multiplier: Int) =
  (value.hashCode() + hash) * multiplier

@JvmName("hashColor")
fun hashColor(hash: Int, multiplier: Int, value: Color) =
  (value.hashCode() + hash) * multiplier
