/*
 * Base view model that holds a loading flag, two coroutine scopes, a replaying navigation event
 * stream and analytics screen data built from the subclass's screen name and category. Both scopes
 * run on DispatchersHolder.ioScheduler under their own SupervisorJob, and onCleared and cancelJobs
 * cancel both, after which launchMain and launchBackground start nothing. Navigation requests are
 * wrapped in Event and pushed with tryEmit, which never suspends here.
 */
package com.fenbenix.core.base

import androidx.lifecycle.ViewModel
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.jvmName

/**
 * Generic viewmodel for Fenbenix
 */
abstract class BaseFenbenixViewModel : BaseViewModel() {

    class LocationPermissionDeclined(val shouldShowRationale: Boolean)

    val isLoading = MutableStateFlow(false)
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    val viewModelJob = SupervisorJob()
    val mainScope = CoroutineScope(DispatchersHolder.ioScheduler + viewModelJob)
    val backgroundJob = SupervisorJob()
    val backgroundScope = CoroutineScope(DispatchersHolder.ioScheduler + backgroundJob)
    /**
     * New collectors receive up to the last 10 events; with DROP_OLDEST tryEmit always succeeds
     * and discards the oldest buffered event when full.
     */
    val navigationEvents = MutableSharedFlow<Event<BaseFenbenixEvent>>(
        replay = 10,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val navigationFlow: SharedFlow<Event<BaseFenbenixEvent>> = navigationEvents.asSharedFlow()
    val stateMap = mutableMapOf<Any, Any?>()

    abstract fun getScreenName() : String

    abstract fun getScreenCategory() : String

    /**
     * Without these JVM names the property getters would compile to getScreenName() and
     * getScreenCategory() and clash with the abstract functions.
     */
    @get:JvmName("screenNameValue")
    val screenName: String get() = getScreenName()
    @get:JvmName("screenCategoryValue")
    val screenCategory: String get() = getScreenCategory()

    fun launchBackground(block: suspend CoroutineScope.() -> Unit) = backgroundScope.launch(block = block)

    /**
     * simpleName is null for anonymous classes, which then fall back to jvmName.
     */
    fun createScreenData() =
        CoreAnalytics.ScreenData(getScreenCategory(), getScreenName(), this::class.simpleName ?: this::class.jvmName)

    fun launchMain(block: suspend CoroutineScope.() -> Unit) = mainScope.launch(block = block)

    /**
     * Both viewModelJob and backgroundJob are cancelled here, so neither scope outlives the view model.
     */
    override fun onCleared() {
        backgroundJob.cancel()
        viewModelJob.cancel()
    }

    @Suppress("SameParameterValue")
    /**
     * Send a request for the current location.
     */
    protected open fun sendLocationRequest(includeCurrentLocation: Boolean) {
        navigationEvents.tryEmit(Event(BaseFenbenixEvent.LocationRequested(includeCurrentLocation)))
        this::class.simpleName
    }

    /** Stops the work of both scopes, as when the app enters maintenance mode. */
    fun cancelJobs() {
        backgroundJob.cancel()
        viewModelJob.cancel()
    }

    fun sendBackPressed() {
        navigationEvents.tryEmit(Event(BaseFenbenixEvent.BackPressed))
    }

    /** Back navigation asked for by a bound view (the data-binding layouts' back buttons). */
    fun onBackPressed() {
        sendBackPressed()
    }

    protected fun sendFinishRequested() {
        navigationEvents.tryEmit(Event(BaseFenbenixEvent.FinishRequested))
    }
    
    companion object {
        /**
         * Held in the companion, so it is shared by every instance rather than kept per view
         * model.
         */
        var lastLocationPermissionDeclined: LocationPermissionDeclined? = null
    }
}
