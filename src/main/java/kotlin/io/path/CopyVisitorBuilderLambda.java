package kotlin.io.path;

import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Every field is captured at construction, so each invoke with a FileVisitorBuilder makes the same
 * call. The list is stored by reference, so the caller's own list is passed.
 */
public final class CopyVisitorBuilderLambda implements Function1 {
    public final ArrayList captured0;
    public final Function3 captured1;
    public final Path captured2;
    public final Path captured3;
    public final Path captured4;
    public final Function3 captured5;

    public CopyVisitorBuilderLambda(ArrayList arrayList, Function3 function3, Path path, Path path2, Path path3, Function3 function32) {
        this.captured0 = arrayList;
        this.captured1 = function3;
        this.captured2 = path;
        this.captured3 = path2;
        this.captured4 = path3;
        this.captured5 = function32;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FileVisitorBuilder builder = (FileVisitorBuilder) obj;
        // The locals are read in reverse, but the paths still go out in constructor order.
        // Swapping them here would exchange the two path arguments.
        Path target = this.captured4;
        Path copyToRecursively = this.captured3;
        return PathsKt__PathRecursiveFunctionsKt.copyToRecursively$lambda$5$PathsKt__PathRecursiveFunctionsKt(this.captured0, this.captured1, this.captured2, copyToRecursively, target, this.captured5, builder);
    }
}
