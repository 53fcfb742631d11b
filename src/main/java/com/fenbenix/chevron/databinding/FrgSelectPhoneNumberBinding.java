package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.card.SelectPhoneNumberViewModel;

/**
 * Binding base for the phone-number chooser sheet. The 2 passed to super reserves the observed
 * slots 0 phoneNumbers and 1 the view model.
 */
public abstract class FrgSelectPhoneNumberBinding extends ViewDataBinding {
    public final TextView tvCallUs;

    public SelectPhoneNumberViewModel mViewModel;

    public FrgSelectPhoneNumberBinding(DataBindingComponent _bindingComponent, View _root, TextView tvCallUs) {
        super((Object) _bindingComponent, _root, 2);
        this.tvCallUs = tvCallUs;
    }

    public SelectPhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SelectPhoneNumberViewModel viewModel);
}
