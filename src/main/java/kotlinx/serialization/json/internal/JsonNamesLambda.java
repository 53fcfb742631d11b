package kotlinx.serialization.json.internal;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;

/**
 * Deferred name-map computation over one descriptor. jsonOrStrategy must be a Json when
 * the selector is 0 and a JsonNamingStrategy otherwise.
 */
public final class JsonNamesLambda implements Function0 {
    public final SerialDescriptor descriptor;
    public final int selector;
    public final Object jsonOrStrategy;

    public JsonNamesLambda(Object obj, SerialDescriptor serialDescriptor, int i) {
        this.selector = i;
        this.descriptor = serialDescriptor;
        this.jsonOrStrategy = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A wrongly typed object fails with ClassCastException here, not in the constructor.
        switch (this.selector) {
            case 0:
                return JsonNamesMapKt.deserializationNamesMap$lambda$3(this.descriptor, (Json) this.jsonOrStrategy);
            default:
                return JsonNamesMapKt.serializationNamesIndices$lambda$4(this.descriptor, (JsonNamingStrategy) this.jsonOrStrategy);
        }
    }
}
