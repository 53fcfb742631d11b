/*
 * Declares the phone row binding: the phone number TextView and the row's
 * PhoneSelectorItemViewModel, which the subclass reads during binding. The constructor reserves
 * one observable field slot, used for the view model's selection flag.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.home.account.card.PhoneSelectorItemViewModel;

public abstract class VPhoneItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView phoneNumber;
    public PhoneSelectorItemViewModel viewModel;

    public VPhoneItemBinding(DataBindingComponent _bindingComponent, View _root, TextView phoneNumber) {
      super((Object) _bindingComponent, _root, 1);
      this.phoneNumber = phoneNumber;
    }
  }
