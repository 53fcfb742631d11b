package tech.belbedex.advertisingsdk.common.data.dto

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Writes an enum constant as its string value.
 */
class EnumStringAdapter<T : Valuable<String>> : JsonSerializer<T> {
    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.value)
}
