/*
 * Wraps two static handlers as a one-argument Kotlin function. invoke casts the element to
 * JsonElement and passes it, with captured, to the AbstractJsonTreeEncoder handler when switchId
 * is 0, and to the TreeJsonEncoderKt handler otherwise.
 */
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement
import kotlin.jvm.internal.Ref

// Shared node consumer: switchId picks which captured target receives the encoded element.
public class JsonTreeEncodeFunction(captured: Any?, switchId: Int) : (Any?) -> Any? {
    @JvmField
    val switchId: Int = switchId

    @JvmField
    val captured: Any? = captured

    override fun invoke(element: Any?): Any? {
        when (switchId) {
            // If captured does not match the type this branch expects, the cast fails with
            // ClassCastException.
            0 -> return AbstractJsonTreeEncoder.vfX77dt6KY9w8(captured as AbstractJsonTreeEncoder, element as JsonElement)
            else -> return TreeJsonEncoderKt.vfX77dt6KY9w8(captured as Ref.ObjectRef<*>, element as JsonElement)
        }
    }
}
