/*
 * Contract exposing a set of values and a nullable list lookup by string key.
 */
package app.device

interface ConfigProvider<K, V> {
    fun getKeys(): Set<V>
    fun lookup(key: String): List<V>?
}
