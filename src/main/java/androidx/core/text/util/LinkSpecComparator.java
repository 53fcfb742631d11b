/*
 * Orders LinkSpec values by delegating to LinkifyCompat.compareLinkSpecs; inputs of other types
 * throw ClassCastException.
 */
package androidx.core.text.util;

import java.util.Comparator;

public final class LinkSpecComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return LinkifyCompat.compareLinkSpecs((LinkifyCompat.LinkSpec) obj, (LinkifyCompat.LinkSpec) obj2);
    }
}
