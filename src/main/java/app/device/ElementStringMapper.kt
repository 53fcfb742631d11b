/*
 * Maps a Gson JsonElement to its string value through asString.
 */
package app.device

import com.google.gson.JsonElement

internal object ElementStringMapper : (JsonElement) -> CharSequence {
    override fun invoke(it: JsonElement): CharSequence = it.asString
}
