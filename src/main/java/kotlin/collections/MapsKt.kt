/*
 * Forwards to standard-library map extensions and persistent map builder putAll, one call each.
 */
package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import java.util.EnumMap
import java.util.SortedMap
import kotlin.sequences.Sequence

/**
 * Keys the comparator ranks equal collapse into one entry.
 */
public fun toSortedMapWith(map: LinkedHashMap<Any?, Any?>, comparator: Comparator<Any?>): SortedMap<Any?, Any?> = map.toSortedMap(comparator)

public fun putAllPairs(builder: PersistentMap.Builder<Any?, Any?>, sequence: Sequence<Pair<Any?, Any?>>): Unit = builder.putAll(sequence)

public fun plusPair(map: LinkedHashMap<Any?, Any?>, pair: Pair<Any?, Any?>): Map<Any?, Any?> = map.plus(pair)

public fun putAllPairs(builder: PersistentMap.Builder<Any?, Any?>, pairs: Array<Pair<Any?, Any?>>): Unit = builder.putAll(pairs)

/**
 * Pairs go into the given map, which is returned; a repeated key keeps its last value.
 */
public fun <K : Enum<K>, V> toEnumMap(list: ArrayList<Pair<K, V>>, map: EnumMap<K, V>): Map<K, V> {
    return list.toMap(map)
}
