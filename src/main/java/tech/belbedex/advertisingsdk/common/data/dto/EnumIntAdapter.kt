package tech.belbedex.advertisingsdk.common.data.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Writes an enum constant as its int value and reads it back by that value.
 */
class EnumIntAdapter<T : Valuable<Int>>(private val type: Class<T>) : JsonSerializer<T>, JsonDeserializer<T> {
    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.value)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T? {
        val value = json.asInt
        return (type.enumConstants ?: type.superclass?.enumConstants)?.filterIsInstance(type)?.firstOrNull { it.value == value }
    }
}
