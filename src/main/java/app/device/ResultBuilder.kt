/*
 * Builds a kotlinx JSON object by running a caller's block in a ResultScope tied to this builder
 * and to the object being built. Failures the block recorded are appended afterwards.
 */
package app.device

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class ResultBuilder(val cursor: ConfigSnapshot) {
    fun buildJson(block: ResultScope.() -> Unit): JsonObject = buildJsonObject {
        val scope = ResultScope(this@ResultBuilder, this)
        scope.block()
        // The failures array is written only when at least one failure exists, after the block's
        // own fields. Category is omitted when null.
        if (scope.failures.isNotEmpty()) {
            putJsonArray("failures") {
                scope.failures.forEach { failure ->
                    add(buildJsonObject {
                        put("type", failure.qualifierType)
                        failure.category?.let { put("category", it.id) }
                        put("qualifier", failure.qualifier)
                        put("message", failure.message)
                    })
                }
            }
        }
    }
}
