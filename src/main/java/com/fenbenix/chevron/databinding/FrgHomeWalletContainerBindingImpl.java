package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/** Binding of the wallet's fragment container layout, whose root is the container itself. */
public class FrgHomeWalletContainerBindingImpl extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    public long mDirtyFlags = -1L;

    public FrgHomeWalletContainerBindingImpl(DataBindingComponent bindingComponent, View root,
            FragmentContainerView fragmentContainer) {
        super((Object) bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
