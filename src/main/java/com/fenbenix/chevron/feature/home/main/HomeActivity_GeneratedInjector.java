/*
 * Entry point installed in Hilt's ActivityComponent; Hilt_HomeActivity casts its component to this
 * type and calls injectHomeActivity once to fill HomeActivity's members.
 */
package com.fenbenix.chevron.feature.home.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
