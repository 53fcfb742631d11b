/*
 * Provides the base for car screens: it ties coroutine work to the screen lifecycle, reacts to
 * maintenance mode, and sends navigation, messages and API errors to the main thread. Two scopes
 * share the IO dispatcher. The scope behind launchInScope lives until onDestroy, while resumeScope
 * has its children cancelled at every onPause. The lifecycle observer registered in init drives
 * both scopes and the subclass hooks. Screen-stack calls check whether the caller is on the main
 * thread and otherwise relaunch on Dispatchers.Main.
 */
package com.fenbenix.chevron.car.base

import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.chevron.extramile.R
import com.fenbenix.chevron.car.screens.AppForceUpgradeAlertScreen
import com.fenbenix.chevron.car.screens.FuelingScreen
import com.fenbenix.chevron.car.screens.MaintenanceModeScreen
import com.fenbenix.chevron.car.screens.MessageScreen
import com.fenbenix.chevron.car.service.ChevronCarContext
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.core.base.DispatchersHolder
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class BaseChevronCarScreen(val chevContext: ChevronCarContext): Screen(chevContext.carContext) {
    //these jobs & scope must ALL have the same lifecycle - so if you add new ones, please be sure to start,
    //pause, resume, & cancel them in the same places they're already dealt with in the lifecycle observer
    private val lifecycleJob = SupervisorJob()
    /**
     * Backed by a SupervisorJob, so one failing child does not cancel its siblings; only
     * cancelChildren is ever called on it, so the scope stays usable for later launches after
     * maintenance mode or destroy clears it.
     */
    private val lifecycleScope = CoroutineScope(DispatchersHolder.ioScheduler + lifecycleJob)
    private val pauseJob = SupervisorJob()
    /**
     * Children are cancelled on every onPause, so work launched here, including the
     * maintenance-mode collector started in onResume, runs only while the screen is resumed and is
     * started again on each resume.
     */
    protected val resumeScope = CoroutineScope(DispatchersHolder.ioScheduler + pauseJob)

    /**
     * Work launched here survives pause and is cancelled only in onDestroy or when maintenance
     * mode turns on.
     */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(block = block)

    init{
        // Lifecycle observers are added on the main thread: directly when already there, otherwise
        // by posting to Dispatchers.Main. Both branches register the same observer, and in the
        // second case registration happens after the constructor returns.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            // Thread is main thread
            lifecycle.addObserver(object: DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    this@BaseChevronCarScreen.onScreenCreated()
                }
                override fun onStart(owner: LifecycleOwner) {
                    this@BaseChevronCarScreen.onScreenStarted()
                }
                override fun onResume(owner: LifecycleOwner) {
                    onScreenResumed()
                    // Collected on Dispatchers.Main, so screenManager is used from the main
                    // thread; the collector is a child of pauseJob and stops at the next onPause.
                    resumeScope.launch(Dispatchers.Main){
                        chevContext.maintenanceModeManager.maintenanceMode.collect {
                            when (it) {
                                true -> {
                                    // the maintenance mode screen may already be on top
                                    if(screenManager.top !is MaintenanceModeScreen){
                                        // Clears all work of this screen, including this collector
                                        // itself; cancellation is cooperative, so the stack change
                                        // below still runs before the coroutine next suspends.
                                        pauseJob.cancelChildren()
                                        lifecycleJob.cancelChildren()
                                        // With this screen alone on the stack (size 1) the
                                        // maintenance screen is pushed on top; with a deeper stack
                                        // the screens are popped back to the root instead of
                                        // pushing onto the deep stack.
                                        when(screenManager.stackSize){
                                            1 -> pushScreen(MaintenanceModeScreen(chevContext))
                                            else -> popToRoot2()
                                        }
                                    }
                                }
                                false -> {
                                    // Pops only when the maintenance screen is on top, so a false
                                    // value while a normal screen is shown changes nothing.
                                    if(screenManager.top is MaintenanceModeScreen){
                                        when (Looper.getMainLooper().thread == Thread.currentThread()) {
                                            true -> screenManager.pop()
                                            false -> CoroutineScope(Dispatchers.Main).launch{
                                                screenManager.pop()
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    //now track it
                    trackScreenView()
                }
                // Only resumeScope children are cancelled here; lifecycleScope work keeps running
                // until onDestroy.
                override fun onPause(owner: LifecycleOwner) {
                    //this scope needs to be cancelled right away
                    pauseJob.cancelChildren()
                }
                override fun onStop(owner: LifecycleOwner) {
                }
                // The subclass hook runs before lifecycle jobs are cancelled, so its cleanup can
                // still see them running.
                override fun onDestroy(owner: LifecycleOwner) {
                    this@BaseChevronCarScreen.onScreenDestroyed()
                    lifecycleJob.cancelChildren()
                }
            })
        } else {
            // Thread is not main thread
            CoroutineScope(Dispatchers.Main).launch{
                // Same observer as the main-thread branch, registered from the main dispatcher.
                lifecycle.addObserver(object: DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        this@BaseChevronCarScreen.onScreenCreated()
                    }
                    override fun onStart(owner: LifecycleOwner) {
                        this@BaseChevronCarScreen.onScreenStarted()
                    }
                    override fun onResume(owner: LifecycleOwner) {
                        onScreenResumed()
                        // Same per-resume maintenance-mode collector as in the main-thread branch.
                        resumeScope.launch(Dispatchers.Main){
                            chevContext.maintenanceModeManager.maintenanceMode.collect {
                                when (it) {
                                    true -> {
                                        // the maintenance mode screen may already be on top
                                        if(screenManager.top !is MaintenanceModeScreen) {
                                            pauseJob.cancelChildren()
                                            lifecycleJob.cancelChildren()
                                            when(screenManager.stackSize){
                                                1 -> pushScreen(MaintenanceModeScreen(chevContext))
                                                else -> popToRoot2()
                                            }
                                        }
                                    }
                                    false -> {
                                        if(screenManager.top is MaintenanceModeScreen){
                                            when (Looper.getMainLooper().thread == Thread.currentThread()) {
                                                true -> screenManager.pop()
                                                false -> CoroutineScope(Dispatchers.Main).launch{
                                                    screenManager.pop()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        trackScreenView()
                    }
                    override fun onPause(owner: LifecycleOwner) {
                        //this scope needs to be cancelled right away
                        pauseJob.cancelChildren()
                    }
                    override fun onStop(owner: LifecycleOwner) {
                    }
                    override fun onDestroy(owner: LifecycleOwner) {
                        this@BaseChevronCarScreen.onScreenDestroyed()
                        lifecycleJob.cancelChildren()
                    }
                })
            }
        }

    }

    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Volatile because setContentDirty may run on any thread; it is public to read but set only
     * through setContentDirty.
     */
    @Volatile
    var contentDirty = false
        private set

    val localUserHelper get() = chevContext.localUserHelper
    val preferencesHelper get() = localUserHelper.preferencesHelper
    /**
     * The two values below are sent with every screen-view event logged in trackScreenView at each
     * resume.
     */
    abstract fun getAnalyticsScreenName(): String
    abstract fun getAnalyticsScreenCategory(): String

    fun trackScreenView() {
        // className uses the Kotlin simple name and falls back to the Java name when simpleName is
        // null, as for anonymous classes.
        val clazzKClass = this.javaClass.kotlin
        chevContext.carAnalyticsHelper.logScreenView(CoreAnalytics.ScreenData(getAnalyticsScreenName(), getAnalyticsScreenCategory(),
            className = clazzKClass.simpleName ?: this.javaClass.name
        ), null)
    }

    protected open fun onScreenCreated() {}
    protected open fun onScreenResumed() {}
    protected open fun onScreenStarted() {}
    protected open fun onScreenDestroyed() {}

    fun showToast(@StringRes messageRes: Int) =
        CarToast.makeText(carContext, messageRes, CarToast.LENGTH_SHORT)
            .show()

    fun getString(resId: Int): String = carContext.getString(resId)

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String = carContext.getString(resId, *formatArgs)

    /**
     * Login state is read as the current value of pushEnabledFlow; no suspension or refresh takes
     * place.
     */
    fun isLoggedIn() = chevContext.localUserHelper.pushEnabledFlow.value

    protected fun createIconFromResource(resourceId: Int): CarIcon =
        CarIcon.Builder(IconCompat.createWithResource(carContext, resourceId)).build()

    /**
     * Push onto the screen stack, relaunched on the main dispatcher when called from another
     * thread.
     */
    fun pushScreen(screen: BaseChevronCarScreen) {
        when(Looper.getMainLooper().thread == Thread.currentThread()){
            true -> screenManager.push(screen)
            false -> CoroutineScope(Dispatchers.Main).launch{
                screenManager.push(screen)
            }
        }
    }

    /**
     * Pop to the root screen, relaunched on the main dispatcher when called from another thread.
     */
    fun popToRoot2(){
        when(Looper.getMainLooper().thread == Thread.currentThread()){
            true -> screenManager.popToRoot()
            false -> CoroutineScope(Dispatchers.Main).launch{
                screenManager.popToRoot()
            }
        }
    }

    /**
     * invalidate runs only when the value changes, so setting true twice gives one redraw.
     * Exceptions are reported through NonFatalLogger and not rethrown; the off-main branch has its
     * own try because the outer catch cannot see exceptions thrown inside the launched coroutine.
     */
    fun setContentDirty(dirty: Boolean) {
        if(contentDirty != dirty){
            contentDirty = dirty
            try {
                when(Looper.getMainLooper().thread == Thread.currentThread()) {
                    true -> invalidate()
                    false -> CoroutineScope(Dispatchers.Main).launch {
                        try {
                            invalidate()
                        }catch (e: Exception){
                            NonFatalLogger.reporter?.invoke(e, emptyMap())
                        }
                    }
                }
            } catch (e: Exception) {
                NonFatalLogger.reporter?.invoke(e, emptyMap())
            }
        }
    }

    /**
     * Only the first error counts. In order: none or hidden shows nothing, a log-out error shows a
     * login message, a force-upgrade error pushes the upgrade screen, and otherwise the code picks
     * a message. For example, 5121 shows payment declined and any unlisted code shows the generic
     * message.
     */
    fun handleApiError(e: FenbenixException){
        val firstError = e.errors.firstOrNull()

        // Don't show any error message if the current error is explicitly marked hidden
        if (firstError == null || firstError.hidden) return

        if (firstError.isLogOutError()) {
            // In the event of an auth error, show a login required message
            pushMessage(R.string.got_it, getFormattedString(R.string.car_login_required_issue, "FuelStop"), false)
            return  //If Session Expire, no next step
        }
        if (firstError.isForceUpgradeError()) {
            pushScreen(
                AppForceUpgradeAlertScreen(
                    chevContext,
                )
            )
            return    //If App need to upgrade Immediately, no next step
        }

        when(firstError.code) {
            -2 -> showErrorMessage(R.string.car_no_connection_issue)
            4012, 5121 -> showErrorMessage(R.string.car_payment_declined)
            5009, 5102 -> showErrorMessage(R.string.car_no_mobile_pay_issue)
            else -> showErrorMessage(R.string.car_something_went_wrong_issue)
        }
    }

    /**
     * When the top screen is already a MessageScreen with the same text, only its popOnBack is
     * updated, so repeated errors do not stack duplicates. An NPE from screenManager.top is
     * reported and treated as no top screen, which pushes a new message.
     */
    private fun pushMessage(buttonResId: Int, message: String, popOnBack: Boolean) {
        val isMainThread = (Looper.getMainLooper().thread === Thread.currentThread())
        if(isMainThread) {
            val messageScreen = try{ screenManager.top } catch (e: NullPointerException){
                val ee = Throwable(cause = e, message = "CarLibrary screenManager.top threw NPE exception in BaseChevronCarScreen.pushMessage method")
                NonFatalLogger.reporter?.invoke(ee, emptyMap())
                null
            }
            if (messageScreen != null && messageScreen is MessageScreen && messageScreen.message == message) {
                messageScreen.popOnBack = popOnBack
            } else screenManager.push(MessageScreen(chevContext, message, buttonResId, popOnBack))
        }
        else CoroutineScope(Dispatchers.Main).launch {
            val messageScreen = try{ screenManager.top } catch (e: NullPointerException){
                val ee = Throwable(cause = e, message = "CarLibrary screenManager.top threw NPE exception in BaseChevronCarScreen.pushMessage method")
                NonFatalLogger.reporter?.invoke(ee, emptyMap())
                null
            }
            if (messageScreen != null && messageScreen is MessageScreen && messageScreen.message == message) {
                messageScreen.popOnBack = popOnBack
            } else screenManager.push(MessageScreen(chevContext, message, buttonResId, popOnBack))
        }

    }

    /**
     * The checks run in order and the first failure shows its screen or message and returns false.
     * An ongoing transaction opens FuelingScreen, then login is required, then at least one usable
     * payment method must remain after filtering.
     */
    suspend fun isReadyForFuelUp(): Boolean {
        if(BaseTransactionPollingService.transactionInProgressFlow.value) {
            pushScreen(FuelingScreen(chevContext, null))
            return false
        }

        if (!isLoggedIn()) {
            showFormattedMessage(R.string.car_login_required_issue, "FuelStop")
            return false
        }

        val payMethods = localUserHelper.getDecryptedCurrentUser()?.paymentMethodsList?.filter {
            // Asserts list entries are non-null; a null entry throws NullPointerException.
            val payMethod = it!!
            payMethod.canShow && payMethod.canPay && !payMethod.isExpired &&
                payMethod.type != PayMethodType.GPAY && !payMethod.isDisabledByFeatureFlag(preferencesHelper)
        }
        if (payMethods.isNullOrEmpty()) {
            showFormattedMessage(R.string.car_no_pay_method_issue, "FuelStop")
            return false
        }

        return true
    }

    /**
     * Queried from ConstraintManager on every access, returning the host's grid item limit.
     */
    val contentLimit: Int
        get() = carContext.getCarService(ConstraintManager::class.java)
            .getContentLimit(
                ConstraintManager.CONTENT_LIMIT_TYPE_GRID)

    companion object{
        // Extension in the companion, callable on any BaseChevronCarScreen; always uses the got_it
        // button and by default does not pop on back.
        fun BaseChevronCarScreen.showFormattedMessage(@StringRes messageRes: Int, vararg formatArgs: Any, popOnBack: Boolean = false) =
            pushMessage(R.string.got_it, getFormattedString(messageRes, *formatArgs), popOnBack)

        // Shows an unformatted string with popOnBack fixed to false; the button label can be
        // overridden.
        fun BaseChevronCarScreen.showErrorMessage(@StringRes messageRes: Int, @StringRes buttonRes: Int = R.string.got_it) =
            pushMessage(buttonRes, getString(messageRes), false)

        // Finishes any Screen on the main thread, relaunching on Dispatchers.Main when called
        // elsewhere.
        fun finishScreen(screen: Screen){
            when(Looper.getMainLooper().thread == Thread.currentThread()){
                true -> screen.finish()
                false -> CoroutineScope(Dispatchers.Main).launch {
                    screen.finish()
                }
            }
        }
    }
}
