package kotlinx.serialization.json;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class T7LL1UKyvv1NeX0 implements Function1 {
    public final int u058O9bVCQ9;

    public T7LL1UKyvv1NeX0(int i) {
        this.u058O9bVCQ9 = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The selector sets the expected argument: 0 needs a ClassSerialDescriptorBuilder, any
        // other value a Map.Entry. A mismatch throws ClassCastException.
        switch (this.u058O9bVCQ9) {
            case 0:
                return JsonElementSerializer.vfX77dt6KY9w8((ClassSerialDescriptorBuilder) obj);
            default:
                return JsonObject.vfX77dt6KY9w8((Map.Entry) obj);
        }
    }
}
