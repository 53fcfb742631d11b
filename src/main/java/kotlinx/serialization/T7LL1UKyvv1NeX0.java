package kotlinx.serialization;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

/**
 * Passes the captured serializer and the ClassSerialDescriptorBuilder argument to one of two
 * static methods.
 */
public final class T7LL1UKyvv1NeX0 implements Function1 {
    /**
     * 0 selects the first SealedClassSerializer method. Any other value selects the second.
     */
    public final int u058O9bVCQ9;
    public final SealedClassSerializer j3x39JQmCYcwx0X;

    @Override
    public final Object invoke(Object p1) {
        switch (this.u058O9bVCQ9) {
            case 0:
                return SealedClassSerializer.vfX77dt6KY9w8(this.j3x39JQmCYcwx0X, (ClassSerialDescriptorBuilder) p1);
            default:
                return SealedClassSerializer.yE4uvVG6GcDkkHDYxpNV56goWT(this.j3x39JQmCYcwx0X, (ClassSerialDescriptorBuilder) p1);
        }
    }

    public T7LL1UKyvv1NeX0(SealedClassSerializer sealedClassSerializer, int caseIndex) {
        this.u058O9bVCQ9 = caseIndex;
        this.j3x39JQmCYcwx0X = sealedClassSerializer;
    }
}
