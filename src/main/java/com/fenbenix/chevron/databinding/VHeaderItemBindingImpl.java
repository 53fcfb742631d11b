/*
 * Binds a header row made of one TextView: on each pass, the StringFormatter set through
 * setVariable is handed, along with the view, to DataBindingAdapters.setFormattedText. No
 * observation slots exist, so the header updates only when setVariable or invalidateAll runs
 * again.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.utils.binding.DataBindingAdapters;
import com.fenbenix.utils.StringFormatter;

public class VHeaderItemBindingImpl extends VHeaderItemBinding  {

    public long dirtyFlags = -1L;

    public final TextView mboundView0;

    public VHeaderItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // One tagged view, the TextView at binding slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private VHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Only id 4 is accepted; it stores the formatter, raises 0x1 and requests a rebind, while
        // other ids return false.
        if (4 == variableId) {
            this.mFormatter = (StringFormatter) variable;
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
        StringFormatter formatter = mFormatter;

        // Mask 0x3 matches both the formatter bit and the initial full pass, and the formatter
        // goes to the adapter unchanged, even when null. Example: setVariable after the first pass
        // leaves flags at 0x1, which still passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.setFormattedText(this.mboundView0, formatter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): formatter
        flag 1 (0x2L): null
    flag mapping end*/
}
