/*
 * Hilt entry point on the activity component whose inject method fills LinkRewardsActivity's
 * injected members; Hilt_LinkRewardsActivity casts its component to this interface and calls it
 * once.
 */
package com.fenbenix.chevron.feature.rewards.link;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LinkRewardsActivity.class)
@GeneratedEntryPoint
public interface LinkRewardsActivity_GeneratedInjector {
  void inject(LinkRewardsActivity activity);
}
