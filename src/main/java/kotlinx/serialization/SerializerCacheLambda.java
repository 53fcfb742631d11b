/*
 * Implements a one-argument function that takes a KClass and returns the result of one of two
 * SerializersCacheKt functions, chosen by a fixed selector.
 */
package kotlinx.serialization;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class SerializerCacheLambda implements Function1 {
    public final int selector;

    @Override
    public final Object invoke(Object p1) {
        int caseIndex = this.selector;
        // A non-KClass argument throws ClassCastException here, before dispatch.
        KClass kClass = (KClass) p1;
        switch (caseIndex) {
            case 0:
                return SerializersCacheKt.vfX77dt6KY9w8(kClass);
            // Every selector other than 0 lands here.
            default:
                return SerializersCacheKt.yE4uvVG6GcDkkHDYxpNV56goWT(kClass);
        }
    }

    public SerializerCacheLambda(int caseIndex) {
        this.selector = caseIndex;
    }
}
