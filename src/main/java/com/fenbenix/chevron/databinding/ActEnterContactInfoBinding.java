/*
 * Base binding for the contact-info entry screen. It holds the submit button, input field and
 * layout, image and the two text views, and declares setViewModel for the generated subclass.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbenix.chevron.feature.home.account.help.contact.EnterContactInfoViewModel;

public abstract class ActEnterContactInfoBinding extends ViewDataBinding {
    /**
     * The constructor takes its views in a different order from these fields, with the button
     * first and then the input, image, input layout, title and subtitle.
     */
    public final TextInputEditText contactInput;
    public final TextInputLayout inputLayout;
    public final ImageView imageView;
    public final Button submitButton;
    public final TextView subtitleView;
    public final TextView titleView;

    public EnterContactInfoViewModel mViewModel;

    public EnterContactInfoViewModel getViewModel() {
        return mViewModel;
    }

    public ActEnterContactInfoBinding(DataBindingComponent dataBindingComponent, View view, Button button, TextInputEditText textInputEditText, ImageView imageView2, TextInputLayout textInputLayout, TextView textView, TextView textView2) {
        // Four observable slots are reserved, so the subclass can watch the view model and up to
        // three other observables.
        super((Object) dataBindingComponent, view, 4);
        submitButton = button;
        contactInput = textInputEditText;
        imageView = imageView2;
        inputLayout = textInputLayout;
        titleView = textView;
        subtitleView = textView2;
    }

    public abstract void setViewModel(EnterContactInfoViewModel enterContactInfoViewModel);
}
