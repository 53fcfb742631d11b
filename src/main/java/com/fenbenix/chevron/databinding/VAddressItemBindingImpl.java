/*
 * Binds one address row: the AddressItem set through setVariable supplies the text of the
 * TextView, and a tap on the row layout calls the item's onClick with its position. No observation
 * slots are used, so only setVariable or invalidateAll cause a rebind. Changing fields on an item
 * that is already bound does not update the row.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenbenix.chevron.feature.storelocator.AddressItem;
import com.fenbenix.chevron.generated.callback.OnClickListener;

public class VAddressItemBindingImpl extends VAddressItemBinding implements com.fenbenix.chevron.generated.callback.OnClickListener.Listener {

    public long dirtyFlags = -1L;

    public final LinearLayout layout;

    public final TextView mboundView1;

    public final OnClickListener mCallback1;

    public VAddressItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two tagged views, the row layout at slot 0 and its text at slot 1, with no extra id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private VAddressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Only id 4 is accepted; it stores the item and raises 0x1, while any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            this.mItem = (AddressItem) variable;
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
        String addressAddress = null;
        AddressItem item = mItem;

        // Mask 0x3 covers both the item bit and the initial full pass; a null item leaves
        // addressAddress null, so the TextView shows no text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.address
                    addressAddress = item.address;
                }
        }
        // The click listener is attached only on the full pass, because onItemClick reads the
        // current mItem at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, addressAddress);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        AddressItem item = mItem;
        // Example: an item at position 3 calls onClick with 3; with no item set, the tap is
        // ignored.
        if (item != null) {
            item.onClick.invoke(item.position);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
