package kotlinx.serialization.internal;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * Descriptor-building callback. u058O9bVCQ9 picks the target: 0 builds a map-entry descriptor, and
 * any other value builds a pair descriptor. Both use the same key and value serializers.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function1 {
    public final int u058O9bVCQ9;
    public final KSerializer j3x39JQmCYcwx0X;
    public final KSerializer On94dmC7o2vPjqW8k3CM3kh;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(KSerializer keySerializer, KSerializer valueSerializer, int i) {
        this.u058O9bVCQ9 = i;
        this.j3x39JQmCYcwx0X = keySerializer;
        this.On94dmC7o2vPjqW8k3CM3kh = valueSerializer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.u058O9bVCQ9;
        // The argument must be a ClassSerialDescriptorBuilder, or this cast throws
        // ClassCastException.
        ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
        switch (i) {
            case 0:
                return MapEntrySerializer.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, classSerialDescriptorBuilder);
            default:
                return PairSerializer.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, classSerialDescriptorBuilder);
        }
    }
}
