/*
 * Wraps two static helpers as a Kotlin one-argument function, chosen by selector.
 */
package kotlinx.serialization.json;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class JsonElementLambda implements Function1 {
    public final int selector;

    public JsonElementLambda(int i) {
        this.selector = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Selector 0 expects a ClassSerialDescriptorBuilder; every other selector expects
                // a Map.Entry, and a mismatched argument fails the cast.
                return JsonElementSerializer.descriptor$lambda$5((ClassSerialDescriptorBuilder) obj);
            default:
                return JsonObject.toString$lambda$1((Map.Entry) obj);
        }
    }
}
