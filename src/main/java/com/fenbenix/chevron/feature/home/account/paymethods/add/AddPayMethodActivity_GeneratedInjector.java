/*
 * Hilt entry point, installed in the activity component, whose single method is how the component
 * injects an AddPayMethodActivity's fields once the activity's context is ready.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
   topLevelClass = AddPayMethodActivity.class
)
@GeneratedEntryPoint
public interface AddPayMethodActivity_GeneratedInjector {
   void injectAddPayMethodActivity(AddPayMethodActivity addPayMethodActivity);
}
