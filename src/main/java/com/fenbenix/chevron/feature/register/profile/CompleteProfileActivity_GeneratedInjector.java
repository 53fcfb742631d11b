/*
 * Entry point that the activity-scoped Hilt component implements, so the profile activity can
 * receive its injected fields.
 */
package com.fenbenix.chevron.feature.register.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CompleteProfileActivity.class)
@GeneratedEntryPoint
public interface CompleteProfileActivity_GeneratedInjector {
  /**
   * Called from the context-available listener in Hilt_CompleteProfileActivity.
   */
  void inject(CompleteProfileActivity completeProfileActivity);
}
