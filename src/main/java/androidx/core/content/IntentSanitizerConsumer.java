/*
 * Adapts one Consumer to two IntentSanitizer allow-list calls, choosing between them by the type
 * code fixed at construction.
 */
package androidx.core.content;

import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int type;

    public IntentSanitizerConsumer(int i) {
        this.type = i;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        String str = (String) obj;
        // Type 0 allows the string as an action; every other code, not just 1, allows it as a
        // category.
        switch (i) {
            case 0:
                IntentSanitizer.allowAction(str);
                return;
            default:
                IntentSanitizer.allowCategory(str);
                return;
        }
    }
}
