package com.fenbenix.chevron.feature.home.account.newphone;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * @generated
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EnterNewPhoneActivity.class)
public interface EnterNewPhoneActivity_GeneratedInjector {
  void inject(EnterNewPhoneActivity enterNewPhoneActivity);
}
