/*
 * Concrete binding for the retry-only layout, which has no variables or observed fields, so its
 * binding cycle only raises and clears a single dirty flag. invalidateAll sets the flag and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chevron.extramile.R;

public class VNoConnectionBindingImpl extends VNoConnectionBinding  {

    /**
     * Maps the retry view's id to binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_retry, 1);
    }
    // dirty flag
    public long mDirtyFlags;

    public VNoConnectionBindingImpl(DataBindingComponent bindingComponent, View root, TextView tvRetry) {
        super(bindingComponent, root, tvRetry);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and reported as handled, yet nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
