package app.device

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject

/**
 * Adds one JSON object to the array for each entry of the list returned by [source].
 */
internal class JsonArrayBuilderLambda(
    private val source: PermissionsCollector
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(p1: JsonArrayBuilder) {
        // The cast is unchecked: a non-list result fails here, but wrong element types only fail
        // later.
        @Suppress("UNCHECKED_CAST")
        val permissionsList = PermissionsCollector.dispatch(190090, source) as List<String>
        // An empty list leaves the array unchanged.
        for (permission in permissionsList) {
            p1.addJsonObject(PermissionJsonObject(permission, source))
        }
    }
}
