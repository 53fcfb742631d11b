/*
 * Supplies a LocalUserHelper by resolving ten dependencies and handing them to its constructor in
 * one step. These cover storage, tokens, headers, Salesforce, analytics, preferences, payment and
 * wearable helpers. Most inputs arrive through generic Provider fields. The Application comes from
 * an InstanceFactory, and the coroutine scope comes from the concrete app-scope factory type. get
 * keeps no state of its own, so each call builds a new helper from whatever the providers return
 * at that moment.
 */
package com.fenbenix.chevron.dagger

import android.app.Application

import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.data.HeaderController
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.WearHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.chevron.utils.user.ObjectBoxWrapper
import com.fenbenix.chevron.utils.user.TokensHolder
import com.fenbenix.core.utils.GPayHelper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import kotlinx.coroutines.CoroutineScope

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideLocalUserHelperFactory(
    module: BackendModule,
    val applicationProvider: InstanceFactory<Application>,
    val objectBoxWrapperProvider: Provider<ObjectBoxWrapper>,
    val tokensHolderProvider: Provider<TokensHolder>,
    val headerControllerProvider: Provider<HeaderController>,
    val salesforceProvider: Provider<Salesforce>,
    val analyticsHelperProvider: Provider<AnalyticsHelper>,
    val preferencesHelperProvider: Provider<PreferencesHelper>,
    val appScopeProvider: BackendModule_ProvideAppScopeFactory,
    val gPayHelperProvider: Provider<GPayHelper>,
    val wearHelperProvider: Provider<WearHelper>
) : Factory<LocalUserHelper> {
    override fun get(): LocalUserHelper {
        // All ten values are fetched before construction. If any provider throws, no
        // LocalUserHelper is created.
        val application: Application = applicationProvider.get()
        val objectBoxWrapper: ObjectBoxWrapper = objectBoxWrapperProvider.get()
        val tokensHolder: TokensHolder = tokensHolderProvider.get()
        val headerController: HeaderController = headerControllerProvider.get()
        val salesforce: Salesforce = salesforceProvider.get()
        val analyticsHelper: AnalyticsHelper = analyticsHelperProvider.get()
        val preferencesHelper: PreferencesHelper = preferencesHelperProvider.get()
        // The scope field is typed as the concrete BackendModule_ProvideAppScopeFactory rather
        // than a Provider, which ties this factory to that one source of the CoroutineScope.
        val appScope: CoroutineScope = appScopeProvider.get()
        val gPayHelper: GPayHelper = gPayHelperProvider.get()
        val wearHelper: WearHelper = wearHelperProvider.get()
        // Arguments are passed positionally in the constructor's order, matching the order in
        // which they were fetched above.
        return LocalUserHelper(
            application,
            objectBoxWrapper,
            tokensHolder,
            headerController,
            salesforce,
            analyticsHelper,
            preferencesHelper,
            appScope,
            gPayHelper,
            wearHelper
        )
    }
}
