/*
 * Creates a BiometricController from the KeyguardManager system service and the androidx
 * BiometricManager, both obtained from the application Context on each get().
 */
package com.fenbenix.chevron.dagger

import android.app.KeyguardManager

import androidx.biometric.BiometricManager

import com.fenbenix.core.utils.BiometricController

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppModule_ProvideBiometricControllerFactory(
  module: AppModule,
  @JvmField val contextProvider: BackendModule_ProvideContextFactory
) : Factory<BiometricController> {
  override fun get(): BiometricController {
    val context = contextProvider.get()
    // getSystemService returns null when the service is unavailable, and that value is passed to
    // the controller unchanged.
    val keyguardManager = context.getSystemService(KeyguardManager::class.java)
    val biometricManager = BiometricManager.from(context)
    return BiometricController(keyguardManager, biometricManager)
  }
}
