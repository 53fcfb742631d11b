/*
 * Abstract base for the v_text binding, holding the text variable that the implementation reads
 * when rebinding.
 */
package com.fenbenix.utils.binding.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VTextBinding extends ViewDataBinding {
  public String mText;

  public VTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
