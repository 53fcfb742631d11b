/*
 * Hilt entry point in the activity component; the activity base class casts its generated
 * component to this type and calls inject once the context is available.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.identity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IdentityVerificationActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IdentityVerificationActivity_GeneratedInjector {
  void inject(IdentityVerificationActivity identityVerificationActivity);
}
