/*
 * An abstract Application base that sets up the Salesforce Marketing Cloud SDK at process start.
 * onCreate configures push notifications so that SalesforceCallback customizes them. It registers
 * a listener that starts identity setup on an app-wide coroutine scope, then requests the SDK with
 * a SalesforceReadyAction. Each concrete subclass supplies a polling service class, and a Context
 * extension reaches the app instance.
 */
package com.fenbenix.chevron

import android.app.Application
import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SalesforceCallback
import com.fenbenix.chevron.utils.SalesforceInitListener
import com.fenbenix.chevron.utils.SalesforceReadyAction
import com.fenbenix.core.base.DispatchersHolder
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseChevronApplication : Application() {
  @Inject
  lateinit var salesforce: Salesforce

  /**
   * Each concrete application returns its own service class.
   */
  abstract fun getPollingServiceClass() : KClass<*>

  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
   * children. Work runs on DispatchersHolder.ioScheduler.
   */
  val appScope = CoroutineScope(DispatchersHolder.ioScheduler + SupervisorJob())

  override fun onCreate() {
    super.onCreate()

    // salesforce is injected by Hilt before this runs. The marketing SDK builds its notifications
    // with the app's builder, and sets the identity up once it is ready.
    SFMCSdk.configure(
      this,
      SFMCSdkModuleConfig.build {
        pushModuleConfig = MarketingCloudConfig.builder()
          .setNotificationCustomizationOptions(NotificationCustomizationOptions.create(SalesforceCallback(salesforce, 3)))
          .build(this@BaseChevronApplication)
      },
      SalesforceInitListener({ appScope.launch { salesforce.initIdentity() } }, salesforce),
    )
    // Called after configure, so the request is made against the SDK configured above.
    SFMCSdk.requestSdk(
      SalesforceReadyAction(false, salesforce, 1)
    )
  }
}

/**
 * Casts the application context, so it throws ClassCastException if the running Application does
 * not extend BaseChevronApplication.
 */
val Context.chevronApplication: BaseChevronApplication
  get() = applicationContext as BaseChevronApplication
