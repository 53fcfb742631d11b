/*
 * Creates a PreferencesHelper backed by a SharedPreferences file named after the app's package.
 */
package com.fenbenix.chevron.dagger

import android.content.Context
import android.content.SharedPreferences

import com.fenbenix.chevron.utils.PreferencesHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvidePreferencesHelperFactory(
    module: BackendModule,
    val contextProvider: BackendModule_ProvideContextFactory
) : Factory<PreferencesHelper> {
    override fun get(): PreferencesHelper {
        val context: Context = contextProvider.get()
        // Mode 0 is Context.MODE_PRIVATE. The file name appends "_prefs" to the package name, so
        // package a.b opens a.b_prefs, and every call opens that same file.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(context.packageName + "_prefs", 0)
        return PreferencesHelper(sharedPreferences)
    }
}
