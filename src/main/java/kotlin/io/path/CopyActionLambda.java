/*
 * Function3 that casts its three arguments to a CopyActionContext and two Paths. It passes them,
 * after the boolean flag fixed at construction, to one of two helpers in
 * PathsKt__PathRecursiveFunctionsKt chosen by the selector.
 */
package kotlin.io.path;

import java.nio.file.Path;

import kotlin.jvm.functions.Function3;

public final class CopyActionLambda implements Function3 {
    public final int selector;
    public final boolean flag;

    public CopyActionLambda(boolean z, int i) {
        this.selector = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.selector;
        // These casts run before the switch, so wrong argument types throw ClassCastException
        // whichever branch would be taken.
        CopyActionContext copyActionContext = (CopyActionContext) obj;
        Path path = (Path) obj2;
        Path copyToRecursively = (Path) obj3;
        // Selector 0 picks the first helper and any other value picks the second. Both get the
        // flag unchanged.
        switch (i) {
            case 0:
                return PathsKt__PathRecursiveFunctionsKt.vfX77dt6KY9w8(this.flag, copyActionContext, path, copyToRecursively);
            default:
                return PathsKt__PathRecursiveFunctionsKt.ZM1T5huQ0HUg1MyjNMpUNnzoP(this.flag, copyActionContext, path, copyToRecursively);
        }
    }
}
