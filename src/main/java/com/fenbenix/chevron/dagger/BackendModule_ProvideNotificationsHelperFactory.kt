/*
 * Builds a NotificationsHelper whose only dependency is the Context returned by the module's
 * context factory.
 */
package com.fenbenix.chevron.dagger

import android.content.Context

import com.fenbenix.chevron.utils.NotificationsHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideNotificationsHelperFactory(
    module: BackendModule,
    val contextProvider: BackendModule_ProvideContextFactory
) : Factory<NotificationsHelper> {
    override fun get(): NotificationsHelper {
        val context: Context = contextProvider.get()
        // Each get call constructs a separate NotificationsHelper, and this factory holds no state
        // between calls.
        return NotificationsHelper(context)
    }
}
