/*
 * A Predicate whose type code picks which IntentSanitizer.Builder matcher tests the input against
 * the stored argument.
 */
package androidx.core.content;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    public final String argument;
    public final int type;

    public IntentSanitizerPredicate(String str, int i) {
        this.type = i;
        this.argument = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // The type code fixes how the input is cast: Uri for 0, 3, 4 and every code above 4 or
        // below 0, ComponentName for 2, and String for 1; an input of another type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return IntentSanitizer.Builder.matchesScheme(this.argument, (Uri) obj);
            case 1:
                // Exact, case-sensitive match; a null input gives false.
                return this.argument.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.matchesComponent(this.argument, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.matchesAuthority(this.argument, (Uri) obj);
            case 4:
                return IntentSanitizer.Builder.matchesPath(this.argument, (Uri) obj);
            default:
                return IntentSanitizer.Builder.matchesSchemeSpecificPart(this.argument, (Uri) obj);
        }
    }
}
