package kotlinx.serialization;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * Passes the captured serializer and the ClassSerialDescriptorBuilder argument to one of two
 * static methods.
 */
public final class SealedDescriptorLambda implements Function1 {
    /**
     * 0 selects the first SealedClassSerializer method. Any other value selects the second.
     */
    public final int selector;
    public final SealedClassSerializer serializer;

    @Override
    public final Object invoke(Object p1) {
        switch (this.selector) {
            case 0:
                return SealedClassSerializer.vfX77dt6KY9w8(this.serializer, (ClassSerialDescriptorBuilder) p1);
            default:
                return SealedClassSerializer.yE4uvVG6GcDkkHDYxpNV56goWT(this.serializer, (ClassSerialDescriptorBuilder) p1);
        }
    }

    public SealedDescriptorLambda(SealedClassSerializer sealedClassSerializer, int caseIndex) {
        this.selector = caseIndex;
        this.serializer = sealedClassSerializer;
    }
}
