package kotlinx.serialization.json.internal;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;

/**
 * Deferred name-map computation over one descriptor. On94dmC7o2vPjqW8k3CM3kh must be a Json when
 * the selector is 0 and a JsonNamingStrategy otherwise.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function0 {
    public final SerialDescriptor j3x39JQmCYcwx0X;
    public final int u058O9bVCQ9;
    public final Object On94dmC7o2vPjqW8k3CM3kh;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Object obj, SerialDescriptor serialDescriptor, int i) {
        this.u058O9bVCQ9 = i;
        this.j3x39JQmCYcwx0X = serialDescriptor;
        this.On94dmC7o2vPjqW8k3CM3kh = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A wrongly typed object fails with ClassCastException here, not in the constructor.
        switch (this.u058O9bVCQ9) {
            case 0:
                return JsonNamesMapKt.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, (Json) this.On94dmC7o2vPjqW8k3CM3kh);
            default:
                return JsonNamesMapKt.yE4uvVG6GcDkkHDYxpNV56goWT(this.j3x39JQmCYcwx0X, (JsonNamingStrategy) this.On94dmC7o2vPjqW8k3CM3kh);
        }
    }
}
