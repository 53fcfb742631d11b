package kotlin.io;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Both kinds pass the same stored list along with each String received. A non-String argument
 * throws ClassCastException.
 */
public final class T7LL1UKyvv1NeX0 implements Function1 {
    public final int u058O9bVCQ9;
    public final ArrayList j3x39JQmCYcwx0X;

    public T7LL1UKyvv1NeX0(ArrayList arrayList, int i) {
        this.u058O9bVCQ9 = i;
        this.j3x39JQmCYcwx0X = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.u058O9bVCQ9;
        ArrayList arrayList = this.j3x39JQmCYcwx0X;
        switch (i) {
            case 0:
                return FilesKt__FileReadWriteKt.vfX77dt6KY9w8((String) obj, arrayList);
            default:
                return TextStreamsKt.vfX77dt6KY9w8((String) obj, arrayList);
        }
    }
}
