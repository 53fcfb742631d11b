package kotlinx.serialization;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Holds no serializer state. The argument must be a KClass, and index 0 or any other value picks
 * the SerializersCacheKt call.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function1 {
    public final int u058O9bVCQ9;

    @Override
    public final Object invoke(Object p1) {
        int caseIndex = this.u058O9bVCQ9;
        KClass kClass = (KClass) p1;
        switch (caseIndex) {
            case 0:
                return SerializersCacheKt.vfX77dt6KY9w8(kClass);
            default:
                return SerializersCacheKt.yE4uvVG6GcDkkHDYxpNV56goWT(kClass);
        }
    }

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(int caseIndex) {
        this.u058O9bVCQ9 = caseIndex;
    }
}
