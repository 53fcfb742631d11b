/*
 * Declares the views and view model holder for the chooser layout: an image view, a recycler view
 * and a ChooserViewModel reference that subclasses set through setViewModel. The base class is
 * given one observable slot.
 */
package com.fenbenix.chevron.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbenix.chevron.feature.common.ChooserViewModel;

@SuppressWarnings("unused")
public abstract class FrgChooserBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public ChooserViewModel mViewModel;

  public ChooserViewModel getViewModel() {
    return mViewModel;
  }

  public FrgChooserBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView imageView, RecyclerView recyclerView) {
    super((Object) _bindingComponent, _root, 1);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(ChooserViewModel viewModel);

  /**
   * Inflates frg_chooser with the default binding component, without a parent and without
   * attaching, so the caller must add the root view itself.
   */
  public static FrgChooserBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.<FrgChooserBinding>inflateInternal(inflater, com.chevron.extramile.R.layout.frg_chooser, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static final int noneId = 0;
}
