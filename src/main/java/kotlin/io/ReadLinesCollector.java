/*
 * Function1 that takes one String and passes it, with the list held here, to one of two helpers
 * chosen by the selector. The list is stored by reference, not copied.
 */
package kotlin.io;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ReadLinesCollector implements Function1 {
    public final int selector;
    public final ArrayList lines;

    public ReadLinesCollector(ArrayList arrayList, int i) {
        this.selector = i;
        this.lines = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        ArrayList arrayList = this.lines;
        // Selector 0 picks the FilesKt helper, and any other value picks the TextStreamsKt helper.
        switch (i) {
            case 0:
                return FilesKt__FileReadWriteKt.vfX77dt6KY9w8((String) obj, arrayList);
            default:
                return TextStreamsKt.vfX77dt6KY9w8((String) obj, arrayList);
        }
    }
}
