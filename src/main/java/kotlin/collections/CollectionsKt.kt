package kotlin.collections

import androidx.compose.foundation.lazy.layout.vxCgxol4ttpUmNTbK
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import com.fenbenix.chevron.utils.CipherOrAddressFunction
import java.util.TreeSet
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

public fun F98zrNYu5bM7zTsYEsZ0(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
    collection.removeAll(iterable)
}

public fun Focj5l9ANOi(collection: Collection<Any?>, function: (Any?) -> Boolean): Boolean {
    return collection.all(function)
}

public fun GMfFEL2gxaab0RJUvDhm47(builder: PersistentSet.Builder<Any?>, iterable: Iterable<Any?>) {
    builder.retainAll(iterable)
}

/**
 * Returns a view, so writes through either list show in the other.
 */
public fun Ij7GlSM0WSAc2qEtvcrhBful0lSaX(list: ArrayList<Any?>): MutableList<Any?> = list.asReversed()

public fun LGJIgL4RfuZ680vsf1h6q1w0LDKE(list: List<Float>): FloatArray {
    return list.toFloatArray()
}

public fun RHA4mtXhF1RhOeZTP2GC6w(collection: MutableCollection<Any?>, elements: Array<Any?>) {
    collection.addAll(elements)
}

public fun RtCXYdiQXFp(iterable: MutableIterable<Any?>, predicate: (Any?) -> Boolean) {
    // Drops every element for which predicate is false.
    iterable.retainAll(predicate)
}

public fun TCmPgUaA7vtxjIhIBGNvkZSj(list: List<Any?>): List<Any?> {
    return list.dropLast(1)
}

/**
 * The result is discarded, so only transform's effects matter. It sees consecutive pairs in sorted
 * order, and a set with fewer than 2 elements never calls it.
 */
public fun ERxftrvqgi4FX7Y(set: TreeSet<Any?>, transform: vxCgxol4ttpUmNTbK) {
    set.windowed(
        2, transform = transform
    )
}

public fun TFKERrg6EyOsDiwjSYod(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): String {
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

public fun VwFeBFskuxuV4(list: MutableList<Any?>) {
    // Throws NoSuchElementException on an empty list.
    list.removeFirst()
}

/**
 * The list must be sorted ascending. A missing element gives -(insertion point) - 1.
 */
public fun aEtPW0OmNPsrNMtMe2mCF44yyJ3(list: List<Comparable<Any?>>, element: Comparable<Any?>): Int {
    return list.binarySearch(element)
}

/**
 * Removes every occurrence of each element in list: [1, 2, 2, 3] minus [2] gives [1, 3].
 */
public fun bVfV3DaKbopLv4R0ie(iterable: Iterable<Any?>, list: List<Any?>): List<Any?> = iterable.minus(list)

public fun cYlVJXGMYW5RWWBBmSlNu8wlgec8N(range: IntRange): Int = range.count()

/**
 * An empty list gives NaN.
 */
public fun eHzqX7rDT0kj1tYfz(list: ArrayList<Float>): Double = list.average()

public fun eSUaxyX4OzoNEdBRWpkZAI3vPx(collection: MutableCollection<Any?>, elements: Array<Any?>) {
    collection.removeAll(elements)
}

public fun elcB6T4ns8i5VPj4BHYpvoYoO8(iterable: Iterable<Any?>, transform: CipherOrAddressFunction): List<Any?> {
    // The last chunk may be shorter; 500 elements give chunks of 214, 214 and 72.
    return iterable.chunked(
        214, transform
    )
}

public fun ezWsSs8M4uam9PCV1dQ4bMiV6M(list: List<Any?>, toIndex: Int, comparison: (Any?) -> Int): Int {
    // Searches only 0 until toIndex. comparison returns negative when an element sorts before the
    // target.
    return list.binarySearch(0, toIndex, comparison)
}

public fun ffgleDC2HhNw9vcC8ryouUZR(builder: PersistentSet.Builder<Any?>, predicate: (Any?) -> Boolean) {
    builder.removeAll(predicate)
}

public fun hwUOQusH2yMlF(collection: MutableCollection<Any?>, sequence: Sequence<Any?>) {
    collection.removeAll(sequence)
}

public fun kZDwBPcSM1QPWcFcEELASOT(collection: MutableCollection<Any?>, iterable: Iterable<Any?>) {
    collection.addAll(iterable)
}

/**
 * Bits sit one place higher than in TFKERrg6EyOsDiwjSYod: 2 selects the separator default and 64
 * the transform default.
 */
public fun kmR9m44n3MkZe61MFQfr(iterable: Iterable<Any?>, builder: StringBuilder, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, defaultMask: Int): Appendable {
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

public fun n2KLXGtZm3Q9u4GA4p(list: List<Any?>, comparison: (Any?) -> Int): Int {
    return list.binarySearch(comparison = comparison)
}

/**
 * Returns null for an empty list.
 */
public fun p1DbAANeOCmnHrbDW(list: ArrayList<Comparable<Any?>>): Comparable<Any?>? = list.minOrNull()

/**
 * Overflow wraps silently: Int.MAX_VALUE plus 1 gives Int.MIN_VALUE.
 */
public fun tW53zbBJJ1VpdW2SCGPsUfe3e(list: ArrayList<Int>): Int = list.sum()

public fun v9MehyPMy65zYofpenHU(collection: Collection<Any?>, transform: (Any?) -> Any?): List<Any?> {
    return collection.map(transform)
}

public fun yKTFX3r5ILcZbsNCn4MUds(collection: MutableCollection<Any?>, sequence: Sequence<Any?>) {
    collection.addAll(sequence)
}
