/*
 * Hooks PinAuthDialogFragment into Hilt. On attach it first wraps the context so that views and
 * inflaters resolve against the fragment, then injects the fragment through
 * PinAuthDialogFragment_GeneratedInjector. The component manager is created lazily with
 * double-checked locking. The context wrapper is built once and kept when the fragment re-attaches
 * to the same activity.
 */
package com.fenbenix.chevron.feature.security.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.fenbenix.chevron.feature.base.BaseChevronDialogFragment;
import com.fenbenix.chevron.feature.base.BaseChevronViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PinAuthDialogFragment<VM extends BaseChevronViewModel> extends BaseChevronDialogFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * The lazily created component manager for this fragment.
   */
  public volatile FragmentComponentManager componentManagerInstance;

  /**
   * The lock guarding creation of the component manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Whether the fragment has been injected yet; injection happens only once.
   */
  public boolean injected = false;

  /**
   * Created on the first attach or the first getContext call and never cleared, so it outlives
   * detach.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Read once, together with the wrapper, from the context's flag.
   */
  public boolean fragmentContextFix = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PinAuthDialogFragment_GeneratedInjector) this.generatedComponent()).inject(((PinAuthDialogFragment) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Re-attaching is allowed only to the activity the existing wrapper was built on, and a
    // different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PinAuthDialogFragment_GeneratedInjector) this.generatedComponent()).inject(((PinAuthDialogFragment) this));
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // This uses super.getContext() because getContext() is overridden to return this wrapper.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      fragmentContextFix = !FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With the context fix, a detached fragment returns null as usual. Without the fix, the
    // wrapper is returned even after detach.
    if (super.getContext() == null && fragmentContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's DefaultViewModelFactories, which wraps it for this
    // fragment.
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the fragment's component, creating the component manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second null check, made under the lock, stops two threads that both saw null from
        // each creating a manager; the field is volatile so the write is visible to other threads.
        if (componentManagerInstance == null) {
          componentManagerInstance = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerInstance.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper around itself, so views inflated for this dialog see
    // the fragment-bound context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
