/*
 * Shared Gson instance that writes null fields instead of omitting them.
 */
package tech.belbedex.advertisingsdk.remoteconfig.data.dto

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonResourceMapper : ResourceMapper {
    val gson: Gson = GsonBuilder().serializeNulls().create()
}
