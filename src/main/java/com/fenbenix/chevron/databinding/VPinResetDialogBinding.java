/*
 * Declares the dialog binding that exposes a button, a title TextView and a background View
 * supplied by the constructor. No observable fields are tracked, so zero is handed to
 * ViewDataBinding; the subclass adjusts the title during binding.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VPinResetDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Button btnAddPaymentMethod;
    @NonNull
    public final TextView tvDialogTitle;
    @NonNull
    public final View vBackground;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public VPinResetDialogBinding(DataBindingComponent _bindingComponent, View _root,
        Button btnAddPaymentMethod, TextView tvDialogTitle, View vBackground) {
      super((Object) _bindingComponent, _root, 0);
      this.btnAddPaymentMethod = btnAddPaymentMethod;
      this.tvDialogTitle = tvDialogTitle;
      this.vBackground = vBackground;
    }
  }
