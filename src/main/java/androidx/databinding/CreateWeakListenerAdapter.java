/*
 * Supplies weak listeners to data binding by passing each create call, with all three arguments
 * unchanged, to a static helper and returning its result.
 */
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public final class CreateWeakListenerAdapter implements CreateWeakListener {
    @Override
    public final WeakListener create(ViewDataBinding binding, int localFieldId, ReferenceQueue referenceQueue) {
        return ViewDataBindingKtx.vfX77dt6KY9w8(binding, localFieldId, referenceQueue);
    }
}
