package kotlin.collections

import java.io.IOException
import kotlinx.coroutines.internal.Symbol

/**
 * Sorts only indices 0 until toIndex, largest first, in place; later slots keep their order. A
 * toIndex above size or below 0 throws. NaN sorts to the front.
 */
public fun AcEYr73tsUym2f(array: FloatArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

public fun E5HBPpBxTspFMmgNAew43t(array: FloatArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * If a bit is clear, a null separator, prefix or postfix throws NullPointerException. The
 * truncation marker is always "...". With mask 1|2|4|32 and limit 2, [1, 2, 3] gives "1, 2, ...".
 */
public fun ERxftrvqgi4FX7Y(array: ByteArray, separator: String?, prefix: String?, postfix: String?, limit: Int, transform: ((Byte) -> CharSequence)?, defaultMask: Int): String {
    // A set bit in defaultMask selects the library default for the matching argument.
    return array.joinToString(
        if ((defaultMask and 1) != 0) ", " else separator!!,
        if ((defaultMask and 2) != 0) "" else prefix!!,
        if ((defaultMask and 4) != 0) "" else postfix!!,
        if ((defaultMask and 8) != 0) -1 else limit,
        "...",
        if ((defaultMask and 32) != 0) null else transform
    )
}

/**
 * The copy always starts at source index 0. The returned array is destination itself. With mask
 * 2|8, all of source lands at the start of destination.
 */
public fun F98zrNYu5bM7zTsYEsZ0(destinationOffset: Int, endIndex: Int, defaultMask: Int, source: IntArray, destination: IntArray): IntArray {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

/**
 * Fills from index 0. With bit 4 set, the whole array is filled.
 */
public fun GMfFEL2gxaab0RJUvDhm47(element: Int, toIndex: Int, defaultMask: Int, array: IntArray) {
    // A set bit in defaultMask selects the library default for the matching argument.
    array.fill(element, 0, if ((defaultMask and 4) != 0) array.size else toIndex)
}

public fun KHrVxKm32cLsBvJJl(array: LongArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

public fun RtCXYdiQXFp(array: LongArray, value: Long) {
    array.fill(value)
}

public fun Ru23CDZlEROljVseyYJoFMoe(toIndex: Int, array: IntArray) {
    array.sortDescending(0, toIndex)
}

public fun TCmPgUaA7vtxjIhIBGNvkZSj(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun TFKERrg6EyOsDiwjSYod(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Yields all but the last 28 bytes as a new list. For example, 30 bytes give the first 2, and 28
 * or fewer give an empty list.
 */
public fun VwFeBFskuxuV4(array: ByteArray): List<Byte> {
    return array.dropLast(28)
}

/**
 * The array must be sorted ascending. If the element is missing, the result is -(insertion point)
 * - 1; [1f, 3f] searching 2f gives -2.
 */
public fun aEtPW0OmNPsrNMtMe2mCF44yyJ3(array: FloatArray, element: Float): Int {
    return array.binarySearch(element)
}

public fun cYlVJXGMYW5RWWBBmSlNu8wlgec8N(source: DoubleArray, destination: DoubleArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun e5DZhCWbtloW48iHRT(array: LongArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * Returns a new array of the first toIndex elements. A toIndex above size throws.
 */
public fun eSUaxyX4OzoNEdBRWpkZAI3vPx(array: FloatArray, toIndex: Int): FloatArray {
    return array.copyOfRange(0, toIndex)
}

public fun elcB6T4ns8i5VPj4BHYpvoYoO8(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun fNrqzmtKW8ofo6AbORxug(array: DoubleArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

public fun ffgleDC2HhNw9vcC8ryouUZR(source: FloatArray, destination: FloatArray, destinationOffset: Int, endIndex: Int, defaultMask: Int): FloatArray {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

public fun g9mX3gNRkkK(array: Array<out Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): String {
    // A set bit in defaultMask selects the library default for the matching argument.
    return array.joinToString(
        if ((defaultMask and 1) != 0) ", " else separator!!,
        if ((defaultMask and 2) != 0) "" else prefix!!,
        if ((defaultMask and 4) != 0) "" else postfix!!,
        -1,
        "...",
        if ((defaultMask and 32) != 0) null else transform
    )
}

/**
 * Appends to whatever builder already holds. Elements use ", ". ["a", null] appends "<a, null>".
 */
public fun LGJIgL4RfuZ680vsf1h6q1w0LDKE(array: Array<out Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

public fun hKihb9J0W0uLHsUlL(set: Set<Any?>, array: Array<Any?>): Array<Any?> {
    // The cast to Any picks the single-element overload, so the set is added as one element and
    // the result has size + 1.
    return array.plus(set as Any)
}

public fun hwUOQusH2yMlF(source: Array<Any?>, destinationOffset: Int, destination: Array<Any?>, endIndex: Int, defaultMask: Int): Array<Any?> {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

public fun iO5rNJaleSAUEpq(toIndex: Int, array: IntArray) {
    array.sort(0, toIndex)
}

public fun iTlabHDVBnywreG2qZFf7yssV(array: DoubleArray, toIndex: Int) {
    array.sort(0, toIndex)
}

public fun kmR9m44n3MkZe61MFQfr(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun n2KLXGtZm3Q9u4GA4p(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Writes from destination index 0, so destination needs at least endIndex - startIndex slots.
 */
public fun p1DbAANeOCmnHrbDW(source: ByteArray, startIndex: Int, endIndex: Int, destination: ByteArray) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

public fun tW53zbBJJ1VpdW2SCGPsUfe3e(array: Array<Any?>, symbol: Symbol) {
    // Every slot refers to the same symbol instance.
    array.fill(symbol)
}

public fun bVfV3DaKbopLv4R0ie(source: DoubleArray, destination: DoubleArray, destinationOffset: Int): Unit {
    // Copies all of source, so destination needs at least destinationOffset + source.size slots.
    source.copyInto(destination, destinationOffset)
}

public fun v9MehyPMy65zYofpenHU(destinationOffset: Int, source: LongArray, destination: LongArray): Unit {
    source.copyInto(destination, destinationOffset)
}

@Throws(IOException::class)
public fun w4RBhfnIYohbvMnhR4nToDbM(array: FloatArray): String {
    // The separator has no space: [1.5f, 2f] gives "1.5,2.0".
    return array.joinToString(",")
}
