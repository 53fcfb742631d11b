/*
 * Concrete binding for a dialog whose views are only looked up, never bound to data. The single
 * dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings, which changes no view, so a rebind only resets that state.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chevron.extramile.R;

public class VPhoneUpdatedDialogBindingImpl extends VPhoneUpdatedDialogBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the background, button and close-control ids to binding slots 1 to 3.
        sViewsWithIds.put(R.id.v_background, 1);
        sViewsWithIds.put(R.id.btn_add_payment_method, 2);
        sViewsWithIds.put(R.id.btn_close_dialog, 3);
    }
    // dirty flag
    public long mDirtyFlags;

    public VPhoneUpdatedDialogBindingImpl(DataBindingComponent bindingComponent, View root, Button btnAddPaymentMethod,
            TextView btnCloseDialog, View vBackground) {
        super(bindingComponent, root, btnAddPaymentMethod, btnCloseDialog, vBackground);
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
        // Any variable id is reported as handled, though nothing is stored or bound.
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
