/*
 * Context-available listener registered by the activity's base class. On the first callback it
 * sets the shared injected flag before asking the generated component to inject the activity, so
 * any later callback does nothing.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity once its context becomes available
class Hilt_EditPinActivity$1 implements OnContextAvailableListener {
  public final EditPinActivity activity;

  public Hilt_EditPinActivity$1(EditPinActivity editPinActivity) {
    activity = editPinActivity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    EditPinActivity editPinActivity = activity;
    if (!editPinActivity.injected) {
      editPinActivity.injected = true;
      ((EditPinActivity_GeneratedInjector) editPinActivity.generatedComponent()).inject(editPinActivity);
    }
  }
}
