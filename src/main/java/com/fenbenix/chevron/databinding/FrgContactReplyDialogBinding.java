package com.fenbenix.chevron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the reply-channel sheet: three rows, one per channel. It binds no values.
 */
public abstract class FrgContactReplyDialogBinding extends ViewDataBinding {
    public final TextView contactText;
    public final TextView messagesText;
    public final TextView notificationText;

    public FrgContactReplyDialogBinding(DataBindingComponent _bindingComponent, View _root, TextView contactText,
            TextView messagesText, TextView notificationText) {
        super((Object) _bindingComponent, _root, 0);
        this.contactText = contactText;
        this.messagesText = messagesText;
        this.notificationText = notificationText;
    }

    public static FrgContactReplyDialogBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FrgContactReplyDialogBinding>inflateInternal(inflater,
                com.chevron.extramile.R.layout.frg_contact_reply_dialog, null, false, DataBindingUtil.getDefaultComponent());
    }
}
