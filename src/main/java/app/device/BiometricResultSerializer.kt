package app.device

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object BiometricResultSerializer :
    GeneratedSerializer<BiometricService.BiometricResult> {
    /**
     * The serial name and element names are the wire format. Renaming any of them stops earlier
     * encoded data from decoding.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.belnevio.sse.core.api.BiometricService.BiometricResult",
            BiometricResultSerializer,
            2,
        ).apply {
            addElement("result", isOptional = false)
            addElement("date", isOptional = false)
        }

    /**
     * Order must match element indices: 0 is a nullable result, 1 is a non-null date.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): BiometricService.BiometricResult {
        val decoder1 = decoder.beginStructure(descriptor)
        var result: String? = null
        var date: String? = null
        // Bit mask of the elements that were read
        var seen = 0
        if (decoder1.decodeSequentially()) {
            result =
                decoder1.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    null,
                )
            date = decoder1.decodeStringElement(descriptor, 1)
            // Sequential mode reads both elements in index order, so both bits (1 for result, 2
            // for date) are set together.
            seen = 3
        } else {
            var more = true
            while (more) {
                val index = decoder1.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        more = false
                    }
                    0 -> {
                        result =
                            decoder1.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                result,
                            )
                        seen = seen or 1
                    }
                    1 -> {
                        date = decoder1.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder1.endStructure(descriptor)
        // Both elements are required even though result may be null. An explicit null counts as
        // present. For example, only date read gives seen = 2, so element 0 is reported missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return BiometricService.BiometricResult(
            result = result,
            date = date!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: BiometricService.BiometricResult,
    ) {
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.result)
        encoder1.encodeStringElement(descriptor, 1, value.date)
        encoder1.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
