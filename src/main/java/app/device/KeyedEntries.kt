/*
 * Contract pairing a key of type K with a list of V entries.
 */
package app.device

interface KeyedEntries<K, V> {
    val key: K
    fun getEntries(): List<V>
}
