/*
 * Concrete binding for the wheel layout that binds no data: invalidateAll sets one dirty bit and
 * requests a rebind, hasPendingBindings reports whether the bit is set, and executeBindings clears
 * it without touching the WheelView.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.fenbenix.chevron.utils.custom.wheel.WheelView;

public class VPumpSelectionWheelBindingImpl extends VPumpSelectionWheelBinding  {

    // dirty flag
    public long mDirtyFlags;

    public VPumpSelectionWheelBindingImpl(DataBindingComponent bindingComponent, View root, WheelView wheelView) {
        super(bindingComponent, root, wheelView);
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
        // Every variable id is accepted and reported as handled, but none is stored.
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
