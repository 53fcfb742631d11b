/*
 * Binding for the default-payment-method dialog whose only effect is applying
 * DataBindingAdapters.setNavigationMarginBottom to the message text. Unlike the other bindings
 * here, the constructor receives the views ready-made. It neither maps them from the root nor
 * calls invalidateAll.
 */
package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chevron.extramile.R;
import com.fenbenix.utils.binding.DataBindingAdapters;

public class VDefaultPaymentMethodDialogBindingImpl extends VDefaultPaymentMethodDialogBinding  {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts at 0, so executeBindings does nothing until invalidateAll sets 0x1.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.v_background, 2);
        viewsWithIds.put(R.id.btn_set_default, 3);
    }

    public VDefaultPaymentMethodDialogBindingImpl(DataBindingComponent bindingComponent, View root, Button defaultButton,
            TextView messageText, View background) {
        super(bindingComponent, root, defaultButton, messageText, background);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With no observation slots, no field change can mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The single bit is raised only by invalidateAll, and the adapter always receives a
        // constant true.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdapters.setNavigationMarginBottom(this.messageText, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
