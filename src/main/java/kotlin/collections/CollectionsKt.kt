/*
 * Forwards to standard-library collection extensions and to persistent set builder methods, each
 * function making one add, remove, search, join, chunk, window or aggregate call; no state is
 * shared between them.
 */
package kotlin.collections

import androidx.compose.foundation.lazy.layout.vxCgxol4ttpUmNTbK
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import com.fenbenix.chevron.utils.CipherOrAddressFunction
import java.util.TreeSet
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

public fun removeAllOf(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
    collection.removeAll(iterable)
}

public fun allMatch(collection: Collection<Any?>, function: (Any?) -> Boolean): Boolean {
    return collection.all(function)
}

public fun retainAllOf(builder: PersistentSet.Builder<Any?>, iterable: Iterable<Any?>) {
    builder.retainAll(iterable)
}

/**
 * asReversed is a live view: index 0 reads the list's last element and writes go through to the
 * list.
 */
public fun reversedView(list: ArrayList<Any?>): MutableList<Any?> = list.asReversed()

public fun floatListToArray(list: List<Float>): FloatArray {
    return list.toFloatArray()
}

public fun addAllOf(collection: MutableCollection<Any?>, elements: Array<Any?>) {
    collection.addAll(elements)
}

/**
 * Drops each element whose predicate is false, in place.
 */
public fun retainMatching(iterable: MutableIterable<Any?>, predicate: (Any?) -> Boolean) {
    iterable.retainAll(predicate)
}

/**
 * An empty list stays empty.
 */
public fun withoutLast(list: List<Any?>): List<Any?> {
    return list.dropLast(1)
}

/**
 * Windows of two neighbours in the set's sorted order, step one: {1, 2, 3} yields [1, 2] and [2,
 * 3].
 */
public fun windowedPairs(set: TreeSet<Any?>, transform: vxCgxol4ttpUmNTbK) {
    set.windowed(
        2, transform = transform
    )
}

/**
 * Bits as in the array join: 1 separator, 2 prefix, 4 postfix, 32 transform; the limit is always
 * -1.
 */
public fun joinToStringWithDefaults(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): String {
    // A set bit in defaultMask selects the library default for the matching argument.
    return iterable.joinToString(
        if ((defaultMask and 1) != 0) ", " else separator!!,
        if ((defaultMask and 2) != 0) "" else prefix!!,
        if ((defaultMask and 4) != 0) "" else postfix!!,
        -1,
        "...",
        if ((defaultMask and 32) != 0) null else transform
    )
}

/**
 * Throws NoSuchElementException on an empty list.
 */
public fun removeFirstElement(list: MutableList<Any?>) {
    list.removeFirst()
}

/**
 * The list must be sorted ascending by natural order.
 */
public fun binarySearchFor(list: List<Comparable<Any?>>, element: Comparable<Any?>): Int {
    return list.binarySearch(element)
}

/**
 * Removes every occurrence of each listed element: [1, 2, 2, 3] minus [2] is [1, 3].
 */
public fun minusAll(iterable: Iterable<Any?>, list: List<Any?>): List<Any?> = iterable.minus(list)

/**
 * 5..1 is empty and counts 0; 1..5 counts 5.
 */
public fun countOf(range: IntRange): Int = range.count()

/**
 * An empty list averages to NaN.
 */
public fun averageOf(list: ArrayList<Float>): Double = list.average()

public fun removeAllOf(collection: MutableCollection<Any?>, elements: Array<Any?>) {
    collection.removeAll(elements)
}

/**
 * Chunks of 214 with a shorter final chunk, each passed to transform: 500 elements give chunks of
 * 214, 214 and 72.
 */
public fun mapChunksOf214(iterable: Iterable<Any?>, transform: CipherOrAddressFunction): List<Any?> {
    return iterable.chunked(
        214, transform
    )
}

/**
 * Searches only indices 0 until toIndex; comparison must return zero on a match and a negative
 * value for elements before the target.
 */
public fun binarySearchUntil(list: List<Any?>, toIndex: Int, comparison: (Any?) -> Int): Int {
    return list.binarySearch(0, toIndex, comparison)
}

public fun removeMatching(builder: PersistentSet.Builder<Any?>, predicate: (Any?) -> Boolean) {
    builder.removeAll(predicate)
}

public fun removeAllOf(collection: MutableCollection<Any?>, sequence: Sequence<Any?>) {
    collection.removeAll(sequence)
}

public fun addAllOf(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
    collection.addAll(iterable)
}

/**
 * Bits sit one place higher than in joinToStringWithDefaults: 2 selects the separator default and 64
 * the transform default.
 */
public fun joinToWithDefaults(iterable: Iterable<Any?>, builder: StringBuilder, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): Appendable {
    // A set bit in defaultMask selects the library default for the matching argument.
    return iterable.joinTo(
        builder,
        if ((defaultMask and 2) != 0) ", " else separator!!,
        if ((defaultMask and 4) != 0) "" else prefix!!,
        if ((defaultMask and 8) != 0) "" else postfix!!,
        -1,
        "...",
        if ((defaultMask and 64) != 0) null else transform
    )
}

public fun binarySearchWith(list: List<Any?>, comparison: (Any?) -> Int): Int {
    return list.binarySearch(comparison = comparison)
}

/**
 * Returns null for an empty list.
 */
public fun minOrNullOf(list: ArrayList<Comparable<Any?>>): Comparable<Any?>? = list.minOrNull()

/**
 * The Int sum wraps on overflow.
 */
public fun sumOfInts(list: ArrayList<Int>): Int = list.sum()

public fun mapElements(collection: Collection<Any?>, transform: (Any?) -> Any?): List<Any?> {
    return collection.map(transform)
}

public fun addAllOf(collection: MutableCollection<Any?>, sequence: Sequence<Any?>) {
    collection.addAll(sequence)
}
