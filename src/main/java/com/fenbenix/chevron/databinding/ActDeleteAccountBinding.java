/*
 * Base binding for the delete-account screen. It exposes one TextView and the current
 * DeleteAccountViewModel, and its subclass implements setViewModel.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.DeleteAccountViewModel;

public abstract class ActDeleteAccountBinding extends ViewDataBinding {
    public final TextView textView;
    public DeleteAccountViewModel mViewModel;

    public DeleteAccountViewModel getViewModel() {
        return mViewModel;
    }

    public ActDeleteAccountBinding(DataBindingComponent dataBindingComponent, View view, TextView textView2) {
        // The 1 reserves a single observable slot, which the subclass uses for the view model.
        super((Object) dataBindingComponent, view, 1);
        textView = textView2;
    }

    public abstract void setViewModel(DeleteAccountViewModel deleteAccountViewModel);
}
