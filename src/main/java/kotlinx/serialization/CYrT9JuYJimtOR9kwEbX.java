package kotlinx.serialization;

import kotlin.jvm.functions.Function0;

public final class CYrT9JuYJimtOR9kwEbX implements Function0 {
    /**
     * Never returns a value, because the call is followed by throw null.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SerializersKt__SerializersKt.i02IFpfWzi4g4f8nQ();
        throw null;
    }
}
