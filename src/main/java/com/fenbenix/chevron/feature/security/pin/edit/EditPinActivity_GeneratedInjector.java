/*
 * Hilt entry point installed in the activity component; its single inject method fills
 * EditPinActivity's injected members when the context listener calls it.
 */
package com.fenbenix.chevron.feature.security.pin.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditPinActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EditPinActivity_GeneratedInjector {
  void inject(EditPinActivity editPinActivity);
}
