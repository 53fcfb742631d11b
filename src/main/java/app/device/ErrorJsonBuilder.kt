/*
 * Writes a SnapshotFailure's attribute and the string form of its result into a JSON object,
 * usable as a buildJsonObject block.
 */
package app.device

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class ErrorJsonBuilder(private val error: SnapshotFailure) : Function1<JsonObjectBuilder, Unit> {

    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("attribute", error.attribute)
        builder.put("cause", error.result.toString())
    }
}
