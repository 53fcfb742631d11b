/*
 * Returns the serial descriptor of one JSON element serializer, chosen by an index fixed at
 * construction, so one class can stand in for several distinct zero-argument suppliers. Each call
 * reads the descriptor again from the matching serializer singleton.
 */
package kotlinx.serialization.json;

import kotlin.jvm.functions.Function0;

public final class JsonElementDescriptorSupplier implements Function0 {
    /**
     * Selects the descriptor; 0 to 3 map to literal, primitive, null and object, and every other
     * value maps to array.
     */
    public final int descriptorIndex;

    public JsonElementDescriptorSupplier(int i) {
        this.descriptorIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.descriptorIndex) {
            case 0:
                // Reading JsonElementSerializer.INSTANCE makes the JVM initialize that class, if
                // it isn't already, before the chosen descriptor is fetched.
                JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
                return JsonLiteralSerializer.INSTANCE.getDescriptor();
            case 1:
                JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.INSTANCE;
                return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
            case 2:
                JsonElementSerializer jsonElementSerializer3 = JsonElementSerializer.INSTANCE;
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 3:
                JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.INSTANCE;
                return JsonObjectSerializer.INSTANCE.getDescriptor();
            // Any index outside 0 to 3, negative ones included, lands here; for example, 4 and -1
            // both yield the array descriptor.
            default:
                JsonElementSerializer jsonElementSerializer5 = JsonElementSerializer.INSTANCE;
                return JsonArraySerializer.INSTANCE.getDescriptor();
        }
    }
}
