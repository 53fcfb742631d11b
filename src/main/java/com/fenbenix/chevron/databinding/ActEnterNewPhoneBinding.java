package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.EnterNewPhoneViewModel;

/**
 * Binding base for the enter-new-phone screen. The 4 passed to super reserves the observed slots
 * 0 phoneNumber, 1 validPhone, 2 model and 3 isLoading.
 */
public abstract class ActEnterNewPhoneBinding extends ViewDataBinding {
    public final Button nextButton;
    public final EditText phoneEditText;
    public final ImageView progressBar;

    public EnterNewPhoneViewModel mViewModel;

    public ActEnterNewPhoneBinding(DataBindingComponent _bindingComponent, View _root, Button nextButton,
            EditText phoneEditText, ImageView progressBar) {
        super((Object) _bindingComponent, _root, 4);
        this.nextButton = nextButton;
        this.phoneEditText = phoneEditText;
        this.progressBar = progressBar;
    }

    public EnterNewPhoneViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(EnterNewPhoneViewModel viewModel) {
        setModel(viewModel);
    }

    public abstract void setModel(EnterNewPhoneViewModel model);
}
