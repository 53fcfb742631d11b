/*
 * Wraps a CoordinatorLayout root together with the binding of the search list it contains. Nested
 * views are reached through contentBinding, while getRoot returns the coordinator itself.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The content search list layout.
   */
  public final SearchListBinding contentBinding;

  /**
   * The coordinator layout.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * rootView and coordinatorLayout are stored separately, and nothing here requires them to be the
   * same object.
   */
  public CoordinatorBinding(CoordinatorLayout rootView,
      SearchListBinding contentBinding, CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
