/*
 * Abstract binding for a header row that holds the StringFormatter the implementation hands to its
 * text formatting adapter.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbenix.utils.StringFormatter;

public abstract class VHeaderItemBinding extends ViewDataBinding {

  public StringFormatter mFormatter;

  public VHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
