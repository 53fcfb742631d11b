/*
 * Orders byte arrays by delegating to FontProvider.compareByteArrays; inputs that are not byte
 * arrays throw ClassCastException.
 */
package androidx.core.provider;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return FontProvider.compareByteArrays((byte[]) obj, (byte[]) obj2);
    }
}
