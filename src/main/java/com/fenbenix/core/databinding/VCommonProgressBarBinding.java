package com.fenbenix.core.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.core.base.BaseFenbenixViewModel;

/**
 * Binding base for the common progress overlay, shown while the view model is loading.
 */
public abstract class VCommonProgressBarBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public BaseFenbenixViewModel mViewModel;

    public VCommonProgressBarBinding(DataBindingComponent _bindingComponent, View _root, ProgressBar progressBar) {
        // One observed slot: the view model's loading flow.
        super((Object) _bindingComponent, _root, 1);
        this.progressBar = progressBar;
    }

    public BaseFenbenixViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(BaseFenbenixViewModel viewModel);
}
