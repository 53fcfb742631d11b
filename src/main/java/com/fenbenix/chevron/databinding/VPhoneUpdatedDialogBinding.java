/*
 * Declares the dialog binding's three views: a button, a TextView used as the close control, and a
 * background View, all taken as constructor arguments and kept final. Zero is passed as the
 * observable field count since the layout binds no variables.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VPhoneUpdatedDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Button btnAddPaymentMethod;
    @NonNull
    public final TextView btnCloseDialog;
    @NonNull
    public final View vBackground;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public VPhoneUpdatedDialogBinding(DataBindingComponent _bindingComponent, View _root,
        Button btnAddPaymentMethod, TextView btnCloseDialog, View vBackground) {
      super((Object) _bindingComponent, _root, 0);
      this.btnAddPaymentMethod = btnAddPaymentMethod;
      this.btnCloseDialog = btnCloseDialog;
      this.vBackground = vBackground;
    }
  }
