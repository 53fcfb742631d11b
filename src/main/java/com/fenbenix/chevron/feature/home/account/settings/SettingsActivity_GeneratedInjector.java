/*
 * Entry point installed in the activity component. Hilt_SettingsActivity$1 casts the generated
 * component to it and calls inject with the settings activity.
 */
package com.fenbenix.chevron.feature.home.account.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsActivity_GeneratedInjector {
  void inject(SettingsActivity activity);
}
