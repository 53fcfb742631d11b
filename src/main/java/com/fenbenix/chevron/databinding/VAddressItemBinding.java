/*
 * Abstract binding for one address row that holds the AddressItem the implementation reads for its
 * text and click callback.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.storelocator.AddressItem;

public abstract class VAddressItemBinding extends ViewDataBinding {

  public AddressItem mItem;

  public VAddressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
