/*
 * Compares byte arrays through a static TokenContents method.
 */
package androidx.browser.trusted;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Arguments that are not byte[] throw ClassCastException at these casts.
        return TokenContents.vfX77dt6KY9w8((byte[]) o1, (byte[]) o2);
    }
}
