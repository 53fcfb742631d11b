/*
 * Calls a helper in SerializersKt__SerializersKt when invoked and never returns a value normally.
 */
package kotlinx.serialization;

import kotlin.jvm.functions.Function0;

public final class SerializerByKClassFallback implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SerializersKt__SerializersKt.serializerByKClassImpl$lambda$1$SerializersKt__SerializersKt();
        // If the helper returns, throw null raises a NullPointerException.
        throw null;
    }
}
