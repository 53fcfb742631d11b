/*
 * Holds the web view and the WebContentViewModel for a screen layout; subclasses must implement
 * setViewModel and keep mViewModel, which getViewModel returns, in step with it.
 */
package com.fenbenix.chevron.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbenix.chevron.feature.misc.WebContentViewModel;

public abstract class ActWebContentBinding extends ViewDataBinding {
  public WebContentViewModel mViewModel;

  public WebContentViewModel getViewModel() {
    return mViewModel;
  }

  public final WebView webView;

  public ActWebContentBinding(DataBindingComponent _bindingComponent, View _root,
      WebView webView) {
    // The 3 reserves three observable slots, the ids later passed to updateRegistration.
    super((Object) _bindingComponent, _root, 3);
    this.webView = webView;
  }

  public abstract void setViewModel(WebContentViewModel viewModel);
}
