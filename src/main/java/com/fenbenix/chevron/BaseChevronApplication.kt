package com.fenbenix.chevron

import android.app.Application
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SalesforceReadyAction
import com.fenbenix.core.base.DispatchersHolder
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

abstract class BaseChevronApplication : Application() {
  lateinit var salesforce: Salesforce

  abstract fun classClass() : KClass<*>

  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the others or the scope.
   */
  val scope = CoroutineScope(DispatchersHolder.ioScheduler + SupervisorJob())

  override fun onCreate() {
    super.onCreate()

    // salesforce is lateinit, so reading it here throws unless it was assigned before this runs.
    SFMCSdk.requestSdk(
      SalesforceReadyAction(false, salesforce, 1)
    )
  }
}
