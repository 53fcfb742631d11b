/*
 * Abstract binding for a transaction-canceled dialog that exposes the container and dismiss button
 * views and holds the TransactionCanceledViewModel, which subclasses store through setViewModel.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.pay.fueling.TransactionCanceledViewModel;

public abstract class FrgTransactionCanceledDialogBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public TransactionCanceledViewModel mViewModel;

  public TransactionCanceledViewModel getViewModel() {
    return mViewModel;
  }

  public final ConstraintLayout container;

  public final Button dismissButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public FrgTransactionCanceledDialogBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout container, Button dismissButton) {
    // One local field slot is reserved, which the implementation uses to observe the view model.
    super((Object) _bindingComponent, _root, 1);
    this.container = container;
    this.dismissButton = dismissButton;
  }

  public abstract void setViewModel(TransactionCanceledViewModel viewModel);
}
