package com.fenbenix.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the common toolbar layout that the screens include; it binds no values.
 */
public abstract class VCommonToolbarBinding extends ViewDataBinding {

    public VCommonToolbarBinding(DataBindingComponent _bindingComponent, View _root) {
        super((Object) _bindingComponent, _root, 0);
    }
}
