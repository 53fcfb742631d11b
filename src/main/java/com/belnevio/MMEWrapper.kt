package com.belnevio

import android.content.Context
import app.device.ApiHelper
import app.device.ApiHelperFactory
import app.device.BackgroundTask
import app.device.ContextFactory2
import app.device.CoroutineScopeFactory
import device.DependencyFactory
import app.device.Impl
import app.device.ImplFactory
import app.device.InMobile
import device.InMobileFactory
import device.MMEWrapperCallLauncher
import app.device.SendDeviceDataCallbackFallbackTask
import app.device.SendDeviceDataCallbackTask
import app.device.SendDeviceDataTask
import app.device.SigListLoader
import app.device.StartCallbackTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import kotlin.ReplaceWith

/**
 * Entry point offering both callback-based and suspend-based calls ([sendDeviceData], [start])
 */
object MMEWrapper {
    /**
     * SYNCHRONIZED means the factory runs at most once, even if several threads read the property
     * first at the same moment; nothing is built until the first read.
     */
    private val scope: CoroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CoroutineScopeFactory(0))
    private val impl: Impl by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ImplFactory(0))
    private val apiHelper: ApiHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiHelperFactory(0))
    private val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ContextFactory2(0))
    private val inMobile: InMobile by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InMobileFactory(0))
    /**
     * Fully suspend-based implementation of the main sendDeviceData requirement
     * @param transactionId Unique identifier of the session.  Default value: null
     * @param disclosureMap Provides the instruction to the underlying engines on what type of data is needed.  Default value: null
     * @throws InMobileException Any critical errors result in a InMobileException being thrown.
     * @return Any? Returns if no error occurs.
     * @see [InMobileException]
     */
    @Throws(InMobileException::class)
    suspend fun sendDeviceData(context: Context?, transactionId: String? = null, disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean?>? = null): String? {
        // The caller is suspended until the task finishes, and the task's String? result is
        // returned as is.
        return MMEWrapperCallLauncher.awaitMethod("9002", "MMEWrapperSuspendable:sendDeviceData:", SendDeviceDataTask(context, transactionId, disclosureMap, null))
    }

    /**
     * Fully suspend-based implementation of start
     * @throws InMobileException Any critical errors result in a InMobileException being thrown.
     * @return Any? Returns if no error occurs.
     * @see [InMobileException]
     */
    @Throws(InMobileException::class)
    suspend fun start(context: Context?): String? {
        return MMEWrapperCallLauncher.awaitMethod("9001", "MMEWrapperSuspendable:start:", BackgroundTask(context, null))
    }

    /**
     * Standard async sendDeviceData call with a callback interface
     * @param transactionId Unique identifier of the session.  Default value: null
     * @param disclosureMap Provides the instruction to the underlying engines on what type of data is needed.  Default value: null
     * @see [MMEWrapperCallback]
     */
    fun sendDeviceData(context: Context?, transactionId: String? = null, disclosureMap: MutableMap<MMEConstants.DISCLOSURES?, Boolean?>? = null, callback: MMEWrapperCallback) {
        // The arguments always go in the order code, label, callback, task in every dispatch call
        // here; keep that order when adding calls.
        MMEWrapperCallLauncher.dispatch(
            65803,
            *arrayOf<Any?>(
                "9000",
                "MMEWrapper:sendDeviceData:",
                callback,
                SendDeviceDataCallbackTask(context, transactionId, disclosureMap, null)
            )
        )
    }

    /**
     * Standard async sendDeviceData call with a callback interface
     * @see [MMEWrapperCallback]
     */
    fun sendDeviceData(context: Context?, callback: MMEWrapperCallback) {
        // A Kotlin call of sendDeviceData(context, callback) resolves to this overload, because
        // the callback cannot bind to transactionId; to reach the overload above, callback must be
        // named.
        MMEWrapperCallLauncher.dispatch(
            65803,
            *arrayOf<Any?>(
                "9002",
                "MMEWrapper:sendDeviceData:",
                callback,
                SendDeviceDataCallbackFallbackTask(context,null)
            )
        )
    }

    /**
     * Standard async start call with a callback interface
     * @param callback Standard async callback to notify the calling app of success or failure
     * @see MMEWrapperCallback
     */
    fun start(context: Context?, callback: MMEWrapperCallback) {
        // The element type is inferred as Any here, with no explicit <Any?>; the elements are the
        // same four as in the other dispatch calls.
        MMEWrapperCallLauncher.dispatch(65803, *arrayOf("9001", "MMEWrapper:start:", callback, StartCallbackTask(context, null)))
    }

    /**
     * Deprecated.  Suspendable methods are now available directly through MMEWrapper
     */
    @Deprecated(message = "Suspendable methods are now available directly through MMEWrapper", replaceWith = ReplaceWith(expression = "MMEWrapper", imports = []))
    fun getInstanceSuspendable(context: Context): MMEWrapperSuspendable {
        // initialize runs on every call, before DependencyFactory.scope is read, so that the
        // lookup below has a context to work with.
        DependencyFactory.initialize(context)
        return DependencyFactory.scope.holder.root.get(MMEWrapperSuspendable::class, null, null)
    }

    private suspend fun loadProperties(): InMobileConfig {
        // The loader runs on the IO pool, so a caller on the main thread is not blocked while the
        // config is read.
        return withContext(Dispatchers.IO) {
            SigListLoader().config
        }
    }
}
