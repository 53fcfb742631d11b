/*
 * Base binding for the call-support screen. It exposes the bound ImageView and the current
 * CallSynchronyViewModel, and leaves setViewModel to the generated subclass, which also observes
 * the model.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyViewModel;

public abstract class ActCallSynchronyBinding extends ViewDataBinding {
    public final ImageView imageView;
    public CallSynchronyViewModel mViewModel;

    public CallSynchronyViewModel getViewModel() {
        return mViewModel;
    }

    public ActCallSynchronyBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView2) {
        // The 1 is the number of observable slots the binding tracks. The subclass registers the
        // view model in slot 0.
        super((Object) dataBindingComponent, view, 1);
        imageView = imageView2;
    }

    public abstract void setViewModel(CallSynchronyViewModel callSynchronyViewModel);
}
