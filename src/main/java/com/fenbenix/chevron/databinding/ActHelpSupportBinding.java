/*
 * Declares the views and the model holder that the generated implementation binds for the help and
 * support screen; setting the model is left to the subclass.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel;

public abstract class ActHelpSupportBinding extends ViewDataBinding {

        @NonNull
    public final ImageView backButton;
        @NonNull
    public final TextView optionalTextView;
    public HelpSupportViewModel mModel;

    public HelpSupportViewModel getModel() {
        return mModel;
    }

    public ActHelpSupportBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView backButton
        , TextView optionalTextView
        ) {
        // The 2 is the count of local observable slots, matching the implementation's two
        // registrations: the loggedIn observable and the model.
        super((Object) _bindingComponent, _root, 2);
        this.backButton = backButton;
        this.optionalTextView = optionalTextView;
    }
        public abstract void setModel(@Nullable com.fenbenix.chevron.feature.home.account.help.HelpSupportViewModel Model);
}
