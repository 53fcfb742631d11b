/*
 * Lifecycle observer that, when its owner reaches ON_RESUME, clears focus from a fragment's three
 * action views and then moves focus to one chosen view. The int mode picks between two focus
 * policies: mode 0 walks the fragment's detail focus targets in the order preferred, fallback,
 * default, while any other value focuses the list holder's initial view. All other lifecycle
 * events are ignored.
 */
package com.lansano.otpublishers.headless.UI.TVUI.fragments;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FocusOnResumeObserver implements LifecycleEventObserver {
    /**
     * 0 selects the detail-target policy; every other value selects the list-holder policy.
     */
    public final int mode;
    public final TvFocusFragment fragment;

    public FocusOnResumeObserver(TvFocusFragment tvFocusFragment, int i) {
        this.mode = i;
        this.fragment = tvFocusFragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.mode) {
            case 0:
                TvFocusFragment tvFocusFragment = this.fragment;
                tvFocusFragment.getClass();
                // compareTo returns 0 only for ON_RESUME itself, so events such as ON_START or
                // ON_PAUSE fall straight through to return.
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    // Focus is cleared from the action views first so that after resume it lands
                    // on the chosen target rather than staying on whichever action view held it.
                    tvFocusFragment.primaryActionView.clearFocus();
                    tvFocusFragment.secondaryActionView.clearFocus();
                    tvFocusFragment.tertiaryActionView.clearFocus();
                    FocusTargets focusTargets = tvFocusFragment.detailFocusTargets;
                    View preferred = focusTargets.preferredFocusView;
                    View target;
                    // Focus the first visible candidate, falling back to the default view
                    if (preferred != null && preferred.getVisibility() == 0) {
                        target = focusTargets.preferredFocusView;
                    } else {
                        View fallback = focusTargets.fallbackFocusView;
                        // A visibility of 0 is View.VISIBLE, so INVISIBLE or GONE candidates are
                        // skipped; the default view, unlike these two, is used without any
                        // visibility check.
                        if (fallback != null && fallback.getVisibility() == 0) {
                            target = focusTargets.fallbackFocusView;
                        } else {
                            target = focusTargets.defaultFocusView;
                            // With no usable target the method returns after clearing focus,
                            // leaving none of these views focused.
                            if (target == null) {
                                return;
                            }
                        }
                    }
                    target.requestFocus();
                }
                return;
            default:
                TvFocusFragment tvFocusFragment2 = this.fragment;
                tvFocusFragment2.getClass();
                if (event.compareTo(Lifecycle.Event.ON_RESUME) == 0) {
                    tvFocusFragment2.primaryActionView.clearFocus();
                    tvFocusFragment2.secondaryActionView.clearFocus();
                    tvFocusFragment2.tertiaryActionView.clearFocus();
                    // No visibility check is made here; a null initial view leaves focus cleared
                    // and unassigned.
                    View view = tvFocusFragment2.listFocusHolder.initialFocusView;
                    if (view != null) {
                        view.requestFocus();
                    }
                }
                return;
        }
    }
}
