/*
 * Reports, for a fixed list of permission names, whether this app's context holds each one, and
 * returns them as one JSON object inside a one-element JSON array tagged with
 * LogTypes.APP_PERMISSIONS through DataCollector. The list is built once per instance, and collect
 * rereads grant state from the context on every call.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

class PermissionsCollector(
    private val appContext: Context
) : DataCollector<JsonArray>(LogTypes.APP_PERMISSIONS) {

    /**
     * Output keys follow this list's order, with the appended entry last. A name listed twice
     * yields one key, because the JSON object builder stores keys in a map.
     */
    private val keysList: MutableList<String> = mutableListOf(
        "android.permission.READ_PHONE_STATE",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.INTERNET",
        "android.permission.CHANGE_WIFI_STATE",
        "android.permission.GET_ACCOUNTS",
        "android.permission.GET_PACKAGE_SIZE",
        "android.permission.GET_TASKS",
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_BACKGROUND_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION",
        "android.permission.BLUETOOTH",
        "android.permission.BLUETOOTH_ADMIN",
        "android.permission.BLUETOOTH_SCAN",
        "android.permission.BLUETOOTH_CONNECT",
        "android.permission.READ_CALENDAR",
        "android.permission.READ_CONTACTS",
        "android.permission.READ_SMS",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.READ_CALL_LOG",
        "android.permission.QUERY_ALL_PACKAGES",
        "com.google.android.providers.gsf.permission.READ_GSERVICES"
    ).apply {
        add("android.permission.USE_FINGERPRINT")
    }

    override suspend fun collect(): JsonArray {
        return buildJsonArray {
            // The array always holds exactly this one object, whatever the list contains.
            addJsonObject {
                // One entry per permission: whether the app holds it
                for (permission in keysList) {
                    // The value is true only for PERMISSION_GRANTED, so denied or unknown names
                    // give false. For example, with INTERNET granted and READ_SMS denied, the
                    // object maps "android.permission.INTERNET" to true and
                    // "android.permission.READ_SMS" to false.
                    put(
                        permission,
                        appContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    )
                }
            }
        }
    }
}
