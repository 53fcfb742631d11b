/*
 * Entry-point interface installed in the activity component, which implements it. The context
 * listener casts the component to this type to inject a RestrictedOffersEnrollmentActivity's
 * fields.
 */
package com.fenbenix.chevron.feature.offers.restricted;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass =  RestrictedOffersEnrollmentActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RestrictedOffersEnrollmentActivity_GeneratedInjector {
    void injectRestrictedOffersEnrollmentActivity(
         RestrictedOffersEnrollmentActivity RestrictedOffersEnrollmentActivity);
}
