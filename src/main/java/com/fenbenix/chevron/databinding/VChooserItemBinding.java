/*
 * Abstract binding for one chooser row that holds the ChooserItem the implementation reads for the
 * label and the selection.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.common.ChooserItem;

public abstract class VChooserItemBinding extends ViewDataBinding {

  public ChooserItem mItem;

  public VChooserItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
