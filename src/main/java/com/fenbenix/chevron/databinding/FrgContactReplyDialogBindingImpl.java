package com.fenbenix.chevron.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.chevron.extramile.R;

public class FrgContactReplyDialogBindingImpl extends FrgContactReplyDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The three rows are found by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reply_messages, 1);
        sViewsWithIds.put(R.id.tv_reply_contact, 2);
        sViewsWithIds.put(R.id.tv_reply_notifications, 3);
    }

    /** Built by the mapper from the views it mapped (slots 2, 1 and 3). */
    public FrgContactReplyDialogBindingImpl(DataBindingComponent bindingComponent, View root, TextView contactText,
            TextView messagesText, TextView notificationText) {
        super(bindingComponent, root, contactText, messagesText, notificationText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views are bound. The pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
