/*
 * Entry-point interface installed in the activity component, which implements it. The context
 * listener casts the component to this type to inject a ProductPreferencesActivity's fields.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass =  ProductPreferencesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProductPreferencesActivity_GeneratedInjector {
    void injectProductPreferencesActivity(
         ProductPreferencesActivity ProductPreferencesActivity);
}
