package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbenix.chevron.feature.home.account.MyAccountViewModel;

/**
 * Binding base for the account screen. The 14 passed to super reserves the observed slots 0 to 13
 * (the view model's fields and errors, and the view model itself at 12).
 */
public abstract class ActMyAccountBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextInputEditText secondEdit;
    public final TextInputEditText thirdEdit;
    public final TextInputEditText fourthEdit;
    public final TextInputEditText profileView;
    public final TextInputLayout birthDateLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout zipLayout;
    public final TextView completeProfileText;
    public final TextView subtitle;

    public MyAccountViewModel mViewModel;

    public ActMyAccountBinding(DataBindingComponent _bindingComponent, View _root, ImageView backButton,
            TextInputEditText secondEdit, TextInputEditText thirdEdit, TextInputEditText fourthEdit,
            TextInputEditText profileView, TextInputLayout birthDateLayout, TextInputLayout emailLayout,
            TextInputLayout firstNameLayout, TextInputLayout lastNameLayout, TextInputLayout phoneLayout,
            TextInputLayout zipLayout, TextView completeProfileText, TextView subtitle) {
        super((Object) _bindingComponent, _root, 14);
        this.backButton = backButton;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.profileView = profileView;
        this.birthDateLayout = birthDateLayout;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.phoneLayout = phoneLayout;
        this.zipLayout = zipLayout;
        this.completeProfileText = completeProfileText;
        this.subtitle = subtitle;
    }

    public MyAccountViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(MyAccountViewModel viewModel);
}
