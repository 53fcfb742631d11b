package kotlin.io.path;

import java.nio.file.Path;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Every field is captured at construction, so each invoke with a FileVisitorBuilder makes the same
 * call. The list is stored by reference, so the caller's own list is passed.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function1 {
    public final ArrayList u058O9bVCQ9;
    public final Function3 j3x39JQmCYcwx0X;
    public final Path On94dmC7o2vPjqW8k3CM3kh;
    public final Path K2CrAakgzoRzk9pq92fY;
    public final Path wNDV31SPfrIvBzr5Eklp;
    public final Function3 uHJzEelTmRKbVE20a8qXMeJmiP1u;

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(ArrayList arrayList, Function3 function3, Path path, Path path2, Path path3, Function3 function32) {
        this.u058O9bVCQ9 = arrayList;
        this.j3x39JQmCYcwx0X = function3;
        this.On94dmC7o2vPjqW8k3CM3kh = path;
        this.K2CrAakgzoRzk9pq92fY = path2;
        this.wNDV31SPfrIvBzr5Eklp = path3;
        this.uHJzEelTmRKbVE20a8qXMeJmiP1u = function32;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FileVisitorBuilder builder = (FileVisitorBuilder) obj;
        // The locals are read in reverse, but the paths still go out in constructor order.
        // Swapping them here would exchange the two path arguments.
        Path target = this.wNDV31SPfrIvBzr5Eklp;
        Path copyToRecursively = this.K2CrAakgzoRzk9pq92fY;
        return PathsKt__PathRecursiveFunctionsKt.fNoj3vpHUV40WBL(this.u058O9bVCQ9, this.j3x39JQmCYcwx0X, this.On94dmC7o2vPjqW8k3CM3kh, copyToRecursively, target, this.uHJzEelTmRKbVE20a8qXMeJmiP1u, builder);
    }
}
