/*
 * Exposes the home layout's single ComposeView to its screen; the 1 passed to the base constructor
 * reserves one local observable slot.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActHomeBinding extends ViewDataBinding {

        @NonNull
    public final ComposeView composeView;

    public ActHomeBinding(DataBindingComponent _bindingComponent, View _root
        , ComposeView composeView
        ) {
        super((Object) _bindingComponent, _root, 1);
        this.composeView = composeView;
    }
}
