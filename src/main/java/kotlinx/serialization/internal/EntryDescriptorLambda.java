package kotlinx.serialization.internal;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * Descriptor-building callback. selector picks the target: 0 builds a map-entry descriptor, and
 * any other value builds a pair descriptor. Both use the same key and value serializers.
 */
public final class EntryDescriptorLambda implements Function1 {
    public final int selector;
    public final KSerializer keySerializer;
    public final KSerializer valueSerializer;

    public EntryDescriptorLambda(KSerializer keySerializer, KSerializer valueSerializer, int i) {
        this.selector = i;
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        // The argument must be a ClassSerialDescriptorBuilder, or this cast throws
        // ClassCastException.
        ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
        switch (i) {
            case 0:
                return MapEntrySerializer.descriptor$lambda$0(this.keySerializer, this.valueSerializer, classSerialDescriptorBuilder);
            default:
                return PairSerializer.descriptor$lambda$0(this.keySerializer, this.valueSerializer, classSerialDescriptorBuilder);
        }
    }
}
