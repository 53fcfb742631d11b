/*
 * Builds a CarAnalyticsHelper from the bound Application and the fixed CoreAnalytics.Scope.CAR
 * value, so every instance is created with that one scope.
 */
package com.fenbenix.chevron.dagger

import android.app.Application

import com.fenbenix.chevron.car.anal.CarAnalyticsHelper
import com.fenbenix.core.utils.CoreAnalytics

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideCarAnalHelperFactory(
  module: AppModule,
  @JvmField val applicationProvider: InstanceFactory<Application>
) : Factory<CarAnalyticsHelper> {
  override fun get(): CarAnalyticsHelper {
    // The Application is read directly from the instance that the component builder received,
    // without calling get().
    val app = applicationProvider.instance
    return CarAnalyticsHelper(app, CoreAnalytics.Scope.CAR)
  }
}
