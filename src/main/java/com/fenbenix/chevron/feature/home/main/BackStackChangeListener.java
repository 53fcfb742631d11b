/*
 * Runs a HomeActivity's queued pendingAction when the fragment back stack changes, but only while
 * the view model's sheetVisibleFlow reports false. While the sheet is visible, the action stays
 * queued for a later change.
 */
package com.fenbenix.chevron.feature.home.main;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {
   public final HomeActivity activity;

   public BackStackChangeListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBackStackChanged() {
      HomeActivity.Companion companion = HomeActivity.Companion;
      HomeActivity homeActivity = this.activity;
      boolean sheetVisible = (Boolean) homeActivity.getViewModel().sheetVisibleFlow.getValue();
      if (!sheetVisible) {
         Function0 action = homeActivity.pendingAction;
         if (action != null) {
            action.invoke();
            // This is cleared after invoke, so a pendingAction set during invoke is dropped as
            // well.
            homeActivity.pendingAction = null;
         }
      }

   }
}
