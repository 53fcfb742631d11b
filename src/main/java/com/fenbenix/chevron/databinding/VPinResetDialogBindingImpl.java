/*
 * Concrete dialog binding whose only data work is a layout adjustment of the title. invalidateAll
 * sets flag 0x1 and requests a rebind; executeBindings takes and clears the flags under the lock
 * and, when that flag was set, applies DataBindingAdapters.setNavigationMarginBottom to the title.
 * Until invalidateAll runs, mDirtyFlags is 0 and a pass changes nothing.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chevron.extramile.R;
import com.fenbenix.utils.binding.DataBindingAdapters;

public class VPinResetDialogBindingImpl extends VPinResetDialogBinding  {

    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the background and button; the title is not listed here.
        sViewsWithIds.put(R.id.v_background, 2);
        sViewsWithIds.put(R.id.btn_add_payment_method, 3);
    }

    public VPinResetDialogBindingImpl(DataBindingComponent bindingComponent, View root, Button btnAddPaymentMethod,
            TextView tvDialogTitle, View vBackground) {
        super(bindingComponent, root, btnAddPaymentMethod, tvDialogTitle, vBackground);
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
        
        // Every variable id is reported as handled without storing anything.
        return true;
        
        
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock means a later invalidateAll queues another pass
            // instead of being swallowed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                DataBindingAdapters.setNavigationMarginBottom(this.tvDialogTitle, true);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/
}
