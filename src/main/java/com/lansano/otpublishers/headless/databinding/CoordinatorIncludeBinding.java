/*
 * Pairs a CoordinatorLayout root with the binding of the card-style search list inside it. getRoot
 * returns the coordinator, and the list's widgets are reached through contentBinding.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorIncludeBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The content search list layout.
   */
  public final CardSearchListBinding contentBinding;

  public CoordinatorIncludeBinding(CoordinatorLayout rootView,
      CardSearchListBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
