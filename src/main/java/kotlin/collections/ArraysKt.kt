/*
 * Forwards to Kotlin standard-library array extensions: each function makes one sort, copy, fill,
 * join, search or slice call on its arguments, sharing no state. The WithDefaults variants read a
 * defaultMask whose set bits swap chosen arguments for the library defaults.
 */
package kotlin.collections

import java.io.IOException
import kotlinx.coroutines.internal.Symbol

/**
 * Sorts indices 0 until toIndex descending and leaves later elements unchanged; a toIndex past the
 * array size throws.
 */
public fun sortDescendingUntil(array: FloatArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

/**
 * Ascending range sort: [3, 1, 2] with toIndex 2 becomes [1, 3, 2].
 */
public fun sortUntil(array: FloatArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * Bits follow joinToString's parameter order: 1 separator, 2 prefix, 4 postfix, 8 limit, 32
 * transform. Mask 13 with prefix "[" joins bytes 1, 2 as "[1, 2"; an unmasked null String argument
 * throws NullPointerException.
 */
public fun joinToStringWithDefaults(array: ByteArray, separator: String?, prefix: String?, postfix: String?, limit: Int, transform: ((Byte) -> CharSequence)?, defaultMask: Int): String {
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
 * Bit 2 defaults destinationOffset to 0, bit 8 endIndex to source.size; copying starts at source
 * index 0. Mask 8 with four source ints copies all four from destinationOffset on.
 */
public fun copyIntoWithDefaults(destinationOffset: Int, endIndex: Int, defaultMask: Int, source: IntArray, destination: IntArray): IntArray {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

/**
 * Starts at index 0; bit 4 extends the end to array.size, filling everything.
 */
public fun fillWithDefaults(element: Int, toIndex: Int, defaultMask: Int, array: IntArray) {
    // A set bit in defaultMask selects the library default for the matching argument.
    array.fill(element, 0, if ((defaultMask and 4) != 0) array.size else toIndex)
}

public fun sortDescendingUntil(array: LongArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

public fun fillAll(array: LongArray, value: Long) {
    array.fill(value)
}

public fun sortDescendingUntil(toIndex: Int, array: IntArray) {
    array.sortDescending(0, toIndex)
}

/**
 * startIndex 1, endIndex 3, offset 0 copies two elements into destination slots 0 and 1.
 */
public fun copyRangeInto(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun copyRangeInto(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Arrays of 28 bytes or fewer give an empty list.
 */
public fun dropLast28Bytes(array: ByteArray): List<Byte> {
    return array.dropLast(28)
}

/**
 * Needs ascending order; a miss gives minus insertion point minus one, so 4 in [1, 3, 5] gives -3.
 */
public fun binarySearchFor(array: FloatArray, element: Float): Int {
    return array.binarySearch(element)
}

public fun copyRangeInto(source: DoubleArray, destination: DoubleArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun sortUntil(array: LongArray, toIndex: Int) {
    array.sort(0, toIndex)
}

/**
 * A toIndex past the size throws IndexOutOfBoundsException.
 */
public fun copyOfFirst(array: FloatArray, toIndex: Int): FloatArray {
    return array.copyOfRange(0, toIndex)
}

public fun copyRangeInto(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun sortDescendingUntil(array: DoubleArray, toIndex: Int) {
    array.sortDescending(0, toIndex)
}

public fun copyIntoWithDefaults(source: FloatArray, destination: FloatArray, destinationOffset: Int, endIndex: Int, defaultMask: Int): FloatArray {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

/**
 * Bit 8 is not read here: the limit stays -1, so every element is joined.
 */
public fun joinToStringWithDefaults(array: Array<out Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): String {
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
 * With the default ", " separator, 1 and 2 append "<1, 2>" to builder.
 */
public fun joinToAngleBrackets(array: Array<out Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

/**
 * The cast to Any selects the single-element plus, so the set becomes one extra last element
 * instead of being spread into its members.
 */
public fun plusSetAsElement(set: Set<Any?>, array: Array<Any?>): Array<Any?> {
    return array.plus(set as Any)
}

public fun copyIntoWithDefaults(source: Array<Any?>, destinationOffset: Int, destination: Array<Any?>, endIndex: Int, defaultMask: Int): Array<Any?> {
    // A set bit in defaultMask selects the library default for the matching argument.
    return source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        0,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

public fun sortUntil(toIndex: Int, array: IntArray) {
    array.sort(0, toIndex)
}

public fun sortUntil(array: DoubleArray, toIndex: Int) {
    array.sort(0, toIndex)
}

public fun copyRangeInto(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun copyRangeInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun copyRangeToStart(source: ByteArray, startIndex: Int, endIndex: Int, destination: ByteArray) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

/**
 * Every slot refers to the same symbol.
 */
public fun fillAll(array: Array<Any?>, symbol: Symbol) {
    array.fill(symbol)
}

/**
 * Copies all of source; destination needs source.size slots from destinationOffset.
 */
public fun copyAllInto(source: DoubleArray, destination: DoubleArray, destinationOffset: Int): Unit {
    source.copyInto(destination, destinationOffset)
}

public fun copyAllInto(destinationOffset: Int, source: LongArray, destination: LongArray): Unit {
    source.copyInto(destination, destinationOffset)
}

/**
 * No space after the comma: 1.0 and 2.5 give "1.0,2.5".
 */
@Throws(IOException::class)
public fun joinWithCommas(array: FloatArray): String {
    return array.joinToString(",")
}
