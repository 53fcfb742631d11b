/*
 * Binds one chooser row made of a single label: the ChooserItem given through setVariable supplies
 * the label's text as a resource id. A tap on the label wraps the item's getItem() value in a new
 * Event and passes it to tryEmit on the item's getSelected() target. No observation slots exist,
 * so the row rebinds only on setVariable or invalidateAll.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.common.ChooserItem;
import com.fenbenix.chevron.generated.callback.OnClickListener;
import com.fenbenix.core.utils.Event;

public class VChooserItemBindingImpl extends VChooserItemBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener {

    public long dirtyFlags = -1L;

    public final TextView label;

    public final OnClickListener mCallback1;

    public VChooserItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One tagged view, the label at binding slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private VChooserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
        if (4 == variableId) {
            this.mItem = (ChooserItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
            return true;
        }
        return false;
    }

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
        int itemItemStrRes = 0;
        ChooserItem item = mItem;

        // Either bit causes the item to be re-read; with no item the value stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.strRes (the title resource is the item's first value)
                    itemItemStrRes = item.getPosition();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on the full 0x2 pass; the listener reads mItem at tap time, so a new
            // item needs no re-attach.
            this.label.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The int goes to TextView.setText(int), which treats it as a string resource id
            // rather than as text.
            this.label.setText(itemItemStrRes);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        ChooserItem item = mItem;
        if (item != null) {
            // A fresh Event is built for each tap and carries getItem() of the current item; with
            // no item set, the tap is ignored.
            Event event = new Event<>(item.getItem());
            item.getSelected().tryEmit(event);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
