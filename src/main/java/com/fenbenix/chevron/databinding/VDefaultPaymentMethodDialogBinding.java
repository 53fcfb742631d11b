/*
 * Abstract binding for the default-payment-method dialog that exposes its set-default button,
 * message text and background view, with no bound variables.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VDefaultPaymentMethodDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final Button defaultButton;

  public final TextView messageText;

  public final View background;

  static {
    DEFAULT_VALUE = 0;
  }

  public VDefaultPaymentMethodDialogBinding(DataBindingComponent _bindingComponent, View _root,
      Button defaultButton, TextView messageText, View background) {
    // Zero local field slots, so nothing in this layout is observed for changes.
    super((Object) _bindingComponent, _root, 0);
    this.defaultButton = defaultButton;
    this.messageText = messageText;
    this.background = background;
  }
}
