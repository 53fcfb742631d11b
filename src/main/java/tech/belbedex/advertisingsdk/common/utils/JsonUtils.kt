/*
 * Recursively checks that a value contains only null, strings, numbers, booleans, lists and maps.
 * A map with any non-String key, even when nested, fails.
 */
package tech.belbedex.advertisingsdk.common.utils

internal fun isJsonValue(value: Any?): Boolean {
    if (value == null || value is String || value is Number || value is Boolean) {
        return true
    } else if (value is Map<*, *>) {
        for (it in value.keys) if (it !is String) return false
        return value.values.all { isJsonValue(it) }
    } else if (value is List<*>) {
        return value.all { isJsonValue(it) }
    } else {
        return false
    }
}
