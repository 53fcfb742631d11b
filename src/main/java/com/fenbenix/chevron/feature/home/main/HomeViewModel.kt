/*
 * Drives the home screen by combining several sub-view-models (header, rewards, carousel, surveys,
 * offers, navigation, referral) into state flows for the UI, and by sending one-shot commands
 * through a shared event flow. Each refresh picks a strategy object based on login state. That
 * object updates the header and the enrollment steps, loads user info, and asks for a location. A
 * location given to onLocationTaken feeds refreshHomeInfo, which loads nearby stores and decides
 * whether paying is possible. A pay request checks in right away, shows a store selector, or parks
 * its origin in pendingPayOrigin until the next store lookup consumes it. Store lists, the last
 * location and the pending origin are changed from several coroutines, and a mutex serialises home
 * info loads.
 */
package com.fenbenix.chevron.feature.home.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.GetUserHomeInfo
import com.fenbenix.chevron.anal.PerformanceHelper
import com.fenbenix.chevron.data.CarouselHolder
import com.fenbenix.chevron.data.ReceiptSummariesHolder
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.data.api.FenbenixErrorParser
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.data.repository.ActiveVouchersRepository
import com.fenbenix.chevron.data.repository.BaseRepository
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.data.repository.SweepstakesRepository
import com.fenbenix.chevron.feature.base.BaseChevronEvent
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.menu.MenuHostViewModel
import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeViewModel
import com.fenbenix.chevron.feature.home.main.content.HomeManualRefreshViewModel
import com.fenbenix.chevron.feature.home.main.content.carousel.HomeCarouselViewModel
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOffersViewModel
import com.fenbenix.chevron.feature.home.main.content.rewards.HomeRewardsViewModel
import com.fenbenix.chevron.feature.home.main.content.surveys.HomeSurveysViewModel
import com.fenbenix.chevron.feature.home.main.enrollment.HomeEnrollmentState
import com.fenbenix.chevron.feature.home.main.enrollment.location.EnrollmentLocationPromptState
import com.fenbenix.chevron.feature.home.main.enrollment.onboarding.EnrollmentOnboardingState
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderViewModel
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationState
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationViewModel
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.fragment.ApiUserInfo
import com.fenbenix.chevron.model.LocalHomeInfo
import com.fenbenix.chevron.model.CarouselItem
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.model.store.StoresStrategy
import com.fenbenix.chevron.model.store.detectStoresStrategy
import com.fenbenix.chevron.service.BaseTransactionPollingService
import com.fenbenix.chevron.type.PaymentMethodType
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.core.utils.CoreAnalytics
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationFailedReason
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.distanceMeters
import com.fenbenix.utils.EncryptionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.jvm.jvmName
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The sub-view-models below receive viewModelScope, so their collectors stop when this view model
 * is cleared. The injected helper is also passed to the base class.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    internal val storeApi: StoreApi,
    internal val authApi: AuthApi,
    internal val rewardsApi: RewardsApi,
    val locationHelper: LocationHelper,
    internal val prefsHelper: PreferencesHelper,
    private val remoteConfig: RemoteConfig,
    altriaInteractions: AltriaInteractions,
    internal val offersRepository: OffersRepository,
    sweepstakesRepository: SweepstakesRepository,
    internal val activeVouchersRepository: ActiveVouchersRepository,
) : BaseChevronViewModel(localUserHelper), MenuHostViewModel {

    /**
     * Holds a pay request that is waiting for a store lookup. processLocalHomeInfo and its
     * handlers act on it and then set it to null. Failures, location errors and resetCheckInState
     * also clear it. A non-null value also suppresses the daily config check in refreshHomeInfo.
     */
    internal var pendingPayOrigin: PayOrigin? = null
    /**
     * Holds the location behind the current store data. isWithinRange returns false while it is
     * null. refreshLocation nulls it for a blocking lookup, and a failed home info load nulls it
     * too, so the next lookup blocks again.
     */
    internal var lastLatLng: LatLng? = null
    /**
     * Holds the elapsed-realtime millis at which the location prompt was shown.
     * completeLocationEnrollment subtracts it from the current time to log how long the step took.
     */
    @Volatile
    private var enrollmentStartTime = 0L
    /**
     * startPeriodicLocationCheck cancels the job stored here before starting a new one, so only
     * one check runs through this field at a time.
     */
    internal var locationCheckJob: Job? = null
    /**
     * Holds the store picked for check-in. onPayRequested tries it before nearbyStores, and every
     * reset path sets it back to null.
     */
    internal var selectedStore: Store? = null
    /**
     * Replay is zero, so events emitted while nothing collects are dropped. With five extra slots
     * and DROP_OLDEST, tryEmit never suspends or fails, but a slow collector loses the oldest
     * events once more than five are queued.
     */
    internal val homeEventFlow = MutableSharedFlow<Event<HomeEvent>>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val homeEvents = homeEventFlow.asSharedFlow()

    /**
     * Holds the mobile-pay stores from the last lookup. Its size decides between a direct check-in
     * (one store) and the store selector (several).
     */
    internal val nearbyStores = CopyOnWriteArrayList<Store>()
    /**
     * Holds every store from the last logged-in lookup. It is used to suggest a different
     * mobile-pay store when a check-in is refused.
     */
    internal val allStores = CopyOnWriteArrayList<Store>()
    /**
     * Is true until a refresh completes. A forced refresh sets it back to true, so the next
     * logged-in refresh blocks with a spinner and skips the time-based throttle.
     */
    private var isInitialRefresh = true
    /**
     * Holds the jobs of refreshes and location handling. refreshData cancels and forgets all of
     * them before starting a new refresh.
     */
    private val refreshJobs = CopyOnWriteArrayList<Job>()

    private val headerViewModel = HomeHeaderViewModel(viewModelScope, SurveysHolder.surveys)
    internal val manualRefreshViewModel = HomeManualRefreshViewModel()
    private val rewardsViewModel = HomeRewardsViewModel(viewModelScope, localUserHelper)
    private val carouselViewModel = HomeCarouselViewModel(viewModelScope, remoteConfig, CarouselHolder)
    /**
     * Only the state flow of the surveys sub-view-model is kept; the object itself is not stored.
     */
    val surveysState = HomeSurveysViewModel(viewModelScope, SurveysHolder, prefsHelper).state
    internal val offersViewModel = HomeOffersViewModel(
        viewModelScope,
        offersRepository,
        sweepstakesRepository,
        localUserHelper.pushEnabledFlow,
        localUserHelper.analyticsHelper,
        altriaInteractions,
        manualRefreshViewModel.state,
    )
    private val navigationViewModel = HomeNavigationViewModel(
        viewModelScope,
        BaseTransactionPollingService.transactionInProgressFlow
    )
    internal val referralCodeViewModel = ReferralCodeViewModel(
        localUserHelper,
        localUserHelper.preferencesHelper,
        localUserHelper.analyticsHelper
    )

    val headerState = headerViewModel.state
    val manualRefreshState = manualRefreshViewModel.state
    val rewardsState = rewardsViewModel.rewardsFlow
    val userNameState = rewardsViewModel.headerFlow
    val carouselState = carouselViewModel.state
    val offersState = offersViewModel.state
    val sweepstakesState = offersViewModel.sweepstakesState
    val navigationState = navigationViewModel.state
    val referralState = referralCodeViewModel.state
    val referralCodeState = referralCodeViewModel.referralCode

    /**
     * Each field is non-null while its enrollment step (onboarding or location prompt) is on
     * screen. A refresh counts as started only when both are null.
     */
    internal val enrollmentState = MutableStateFlow(HomeEnrollmentState(null, null))
    val enrollmentUiState = enrollmentState.asStateFlow()
    private val overlay = MutableStateFlow<Any?>(null)
    val overlayState = overlay.asStateFlow()
    private val contentShown = MutableStateFlow(true)
    val isContentShown = contentShown.asStateFlow()
    /**
     * Closed by logout and by isBiometric, which treats an open sheet as a request to consume.
     */
    internal val sheetVisible = MutableStateFlow(false)
    val isSheetVisible = sheetVisible.asStateFlow()
    /**
     * Cleared in onBackStackChanged when the back stack empties.
     */
    internal val profileVisible = MutableStateFlow(false)
    /** The result of a redeemed promo code, shown in a sheet until it is closed. */
    val pendingLocationPrompt = MutableStateFlow<RedeemPromoCodeResult?>(null)
    var androidId: String = ""

    /**
     * Every emission of the login flow starts a non-forced refresh. Because isLoggedIn reads the
     * same flow, a login or logout change reloads the home content with the matching strategy.
     */
    init {
        viewModelScope.launch {
            localUserHelper.pushEnabledFlow.collect { refreshData(false) }
        }
    }

    /**
     * Serialises refreshHomeInfo, so two location results cannot interleave their store resets and
     * store updates.
     */
    private val refreshMutex = Mutex()

    /**
     * The login state is the current value of pushEnabledFlow.
     */
    fun isLoggedIn(): Boolean = localUserHelper.pushEnabledFlow.value

    /**
     * A forced refresh comes from pull-to-refresh. For example, force=true while the manual
     * refresh is not available returns before any job is cancelled. Otherwise all earlier jobs are
     * cancelled, the spinner flag is set to match force, and a background job runs the chosen
     * strategy.
     */
    fun refreshData(force: Boolean) {
        // Check if force refresh is requested but not available
        if (force && !manualRefreshViewModel.state.value.isAvailable) {
            return
        }

        // Cancel all pending jobs
        refreshJobs.forEach { it.cancel() }
        refreshJobs.clear()

        // A pull to refresh shows its spinner until the refresh completes
        manualRefreshViewModel.setInProgress(force)

        if (force) {
            localUserHelper.analyticsHelper.trackEvent("home_pull_to_refresh_action", null)
            // Sends HomeOpened down its blocking path and bypasses the homeUpdatePeriodInSeconds
            // throttle.
            isInitialRefresh = true
        }

        refreshJobs.add(launchBackground {
            val user = localUserHelper.getDecryptedCurrentUser()
            // HomeOpened requires both a login and a decrypted user. A logged-in state without a
            // stored user falls back to the logged-out strategy.
            val strategy = if (isLoggedIn() && user != null) HomeOpened(user) else NotLoggedIn()
            strategy.refresh()
        })
    }

    /**
     * Emits at most once per set flag, because the flag is cleared right after the event is
     * emitted. The user must also be active.
     */
    fun maybeShowRatingPrompt() {
        with(localUserHelper) {
            if (isActiveUser && preferencesHelper.preferences.getBoolean("SHOW_RATING_PROMPT", false)) {
                homeEventFlow.tryEmit(Event(HomeEvent.ShowRatingPrompt))
                setShowRatingPrompt(false)
            }
        }
    }

    /**
     * Undoes everything a pending check-in may have set: the origin, the spinner, the fueling
     * flag, the selection and the nearby stores. It then calls showUnknownError.
     */
    internal fun resetCheckInState() {
        pendingPayOrigin = null
        isLoading.value = false
        navigationViewModel.setFueling(false)
        selectedStore = null
        nearbyStores.clear()
        showUnknownError()
    }

    /**
     * The yields let a cancellation from a newer refreshData take effect before the offers
     * location or lastLatLng is overwritten with this older location.
     */
    fun onLocationTaken(location: LatLng) {
        suspend fun useLocation(latLng: LatLng) {
            PerformanceHelper.onLocationStatus(PerformanceHelper.LocationStatus.NEW)
            yield()
            offersViewModel.updateLocation(latLng)
            yield()
            // Set before refreshHomeInfo so that isWithinRange inside processLocalHomeInfo
            // measures against this location.
            lastLatLng = latLng
            refreshHomeInfo(latLng)
        }

        refreshJobs.add(launchBackground { useLocation(location) })
    }

    /**
     * cancelChildren stops running refreshes and location work but leaves both parent jobs active.
     * That is why launchMain can still start the sign-out coroutine afterwards.
     */
    override fun logout() {
        rewardsViewModel.updateUserName("")
        navigationViewModel.setFueling(false)
        backgroundJob.cancelChildren()
        viewModelJob.cancelChildren()

        launchMain {
            // Signs out on the backend too, so the refresh token stops working.
            authApi.logOutBlocking()
            localUserHelper.setShowRatingPrompt(false)
            homeEventFlow.emit(Event(HomeEvent.LogIn))
            activeVouchersRepository.cache = null
        }

        // The sheet closes immediately rather than after the sign-out coroutine finishes.
        sheetVisible.value = false
    }

    override fun getScreenName(): String = "home"

    override fun getScreenCategory(): String {
        val loggedIn = isLoggedIn()
        return if (loggedIn) {
            "homeLoggedIn"
        } else {
            "homeNotLoggedIn"
        }
    }

    /**
     * For check-in errors it stops the spinner and opens the not-at-station screen, offering the
     * first other mobile-pay store from allStores, or null if there is none. Every other error
     * goes to the base handler together with its retry callback.
     */
    override fun handleException(it: FenbenixException, function: (() -> Unit)?) {
        if (it.hasAnyOfErrors(*FenbenixErrorParser.CHECK_IN_ERRORS)) {
            isLoading.value = false
            postNotAtStation(NotAtStationData.TemporarilyUnavailable(allStores.firstOrNull {
                it.isMobilePay && it != selectedStore
            }))
        } else super.handleException(it, function)
    }

    /**
     * @see HomeViewModel.isWithinRange
     */
    internal suspend fun isUserCloseEnoughToCheckIn(store: Store) =
        store.virtual || (locationHelper.lastOrCurrentLocationOrNull()?.let {
            store.latLng.distanceMeters(it) <= localUserHelper.preferencesHelper.getCheckInRadius()
        } ?: false)

    /**
     * Rebuilds the carousel without the item. List minus removes only the first equal entry.
     */
    fun removeCarouselItem(item: CarouselItem) {
        CarouselHolder.update(CarouselHolder.carousel.value.items - item)
    }

    /**
     * API failures go to handleException without a retry callback.
     */
    suspend fun refreshPoints() {
        try {
            rewardsApi.getUserRewardData()
        } catch (e: FenbenixException) {
            handleException(e)
        }
    }

    suspend fun refreshIncentivizedPaymentsState() {
        try {
            localUserHelper.updateProfile()
        } catch (e: FenbenixException) {
            handleException(e)
        }
    }

    /**
     * Has no try/catch, so any exception from the repository reaches the caller.
     */
    suspend fun refreshActiveVoucherState() {
        activeVouchersRepository.refresh(BaseRepository.RefreshType.IgnoreBackendCache)
    }

    fun onBackStackChanged(backStackEntryCount: Int) {
        // With the back stack emptied the profile overlay is closed and home shows again.
        if (backStackEntryCount == 0 && profileVisible.value) {
            profileVisible.value = false
            setNavigationMode(HomeNavigationState.Mode.Home)
        }
    }

    /**
     * The equality check avoids emitting an unchanged state. The update itself is atomic on the
     * state flow.
     */
    fun setNavigationMode(mode: HomeNavigationState.Mode) {
        val flow = navigationViewModel.mutableState
        if (flow.value.mode != mode) {
            flow.update { it.copy(mode = mode) }
        }
    }

    /**
     * The checks run in this order: login, missing origin, pay-at-pump with a transaction in
     * progress, selected store, nearby stores, and finally a parked origin with a blocking
     * location lookup. For example, PAY_INSIDE with no selection and no nearby stores stores
     * PAY_INSIDE in pendingPayOrigin. processLocalHomeInfo then consumes it once stores arrive.
     */
    fun onPayRequested(payOrigin: PayOrigin?) {
        val user = isLoggedIn()
        if (!user) {
            homeEventFlow.tryEmit(Event(HomeEvent.LogIn))
            return
        }
        // A missing origin is treated as pay-at-pump and always forces a fresh location, even when
        // stores are already known.
        if (payOrigin == null) {
            pendingPayOrigin = PayOrigin.PAY_AT_PUMP
            refreshLocation(true)
            return
        }
        if (payOrigin == PayOrigin.PAY_AT_PUMP) {
            // continue fueling
            val transactionInProgress =
                BaseTransactionPollingService.transactionInProgressFlow.value
            // An ongoing transaction goes straight back to fueling, without a check-in.
            if (transactionInProgress) {
                homeEventFlow.tryEmit(Event(HomeEvent.StartFueling))
                return
            }
        }

        selectedStore?.let {
            checkInStore(it, payOrigin)
            return
        }

        if (nearbyStores.isNotEmpty()) {
            checkInOrShowSelector(payOrigin)
            return
        }
        pendingPayOrigin = payOrigin
        refreshLocation(true)
    }

    /**
     * Returns true only when a sheet was open, and closes that sheet as a side effect.
     */
    override fun isBiometric(): Boolean {
        return if (isSheetVisible.value) {
            sheetVisible.value = false
            true
        } else {
            false
        }
    }

    fun showRootedDeviceError() {
        showError(
            R.string.device_rooted_logged_out_title,
            R.string.device_rooted_logged_out_msg
        )
        isLoading.value = false
    }

    internal fun postNotAtStation(data: NotAtStationData) {
        homeEventFlow.tryEmit(Event(HomeEvent.OpenNotAtStation(data)))
    }

    private fun postLocationNotFound() {
        homeEventFlow.tryEmit(
            Event(
                HomeEvent.OpenNotAtStation(
                    NotAtStationData.LocationNotFound(
                        selectedStore,
                        pendingPayOrigin
                    )
                )
            )
        )
    }

    /**
     * Clears all store data and the pay options of the navigation state.
     */
    private fun resetNavigationState() {
        // Runs at the start of each home info load, so a failed load leaves no stale stores or pay
        // options behind.
        nearbyStores.clear()
        allStores.clear()
        selectedStore = null

        navigationViewModel.mutableState.update {
            it.copy(
                canPay = false,
                canPayInside = false,
            )
        }
    }

    /**
     * The spinner goes on before the suspending distance check. Only pay-at-pump is checked
     * against distance, while pay-inside goes straight to check-in. When the user is too far away,
     * resetCheckInState runs and the screen suggests another mobile-pay store.
     */
    internal fun checkInStore(store: Store, origin: PayOrigin) {
        isLoading.value = true
        launchMain {
            if (origin == PayOrigin.PAY_AT_PUMP && !isUserCloseEnoughToCheckIn(store)) {
                resetCheckInState()
                postNotAtStation(
                    NotAtStationData.TemporarilyUnavailable(allStores.firstOrNull {
                        it.isMobilePay && it != store
                    })
                )
            } else {
                isLoading.value = false
                homeEventFlow.emit(Event(HomeEvent.CheckIn(store, origin)))
            }
        }
    }

    /**
     * An empty list does nothing. Exactly one store is selected and checked in. Two or more open
     * the selector with the pay origin.
     */
    private fun checkInOrShowSelector(origin: PayOrigin) {
        nearbyStores.firstOrNull()?.let {
            if (nearbyStores.size == 1) {
                selectedStore = it
                checkInStore(it, origin)
            } else {
                homeEventFlow.tryEmit(
                    Event(
                        HomeEvent.ShowStoreSelector(
                            payOrigin = origin,
                            stores = nearbyStores
                        )
                    )
                )
            }
        }
    }

    /**
     * A missing or blank stored code emits nothing. This method does not remove the stored code,
     * so every call while the code is set emits the event again.
     */
    internal fun tryRedeemPromoCode() {
        localUserHelper.preferencesHelper.preferences.getString("SMART_LINK_PROMO_CODE", null)
            .orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let { promoCode ->
                launchMain { homeEventFlow.emit(Event(HomeEvent.RedeemPromoCode(promoCode))) }
            }
    }

    /**
     * Works the same way as the promo code: a stored non-blank offer id is emitted on every call
     * and is not removed here.
     */
    private fun tryOpenDeepLinkOffer() {
        localUserHelper.preferencesHelper.preferences.getString("PENDING_ACTIVATION_OFFER_ID", null)
            .orEmpty()
            .takeIf { it.isNotBlank() }
            ?.let { offerId ->
                launchMain { homeEventFlow.emit(Event(HomeEvent.OpenOffer(offerId))) }
            }
    }

    /**
     * The full logged-in refresh. It stops early for onboarding or the location prompt, may skip
     * by time, and otherwise loads location and user info before completeRefresh.
     */
    inner class HomeOpened(user: User) : LoggedIn(user) {
        override suspend fun refresh() {
            super.refresh()
            // we don't need to start refresh if onboarding is in progress
            if (enrollmentState.value.onboardingState != null) return
            with(localUserHelper.preferencesHelper) {
                // A false or missing value means onboarding has not been shown. The key is then
                // stored as true, so onboarding starts only once.
                if (!preferences.getBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", false)) {
                    enrollmentState.update {
                        it.copy(onboardingState = EnrollmentOnboardingState())
                    }
                    preferences.edit {
                        putBoolean("NEED_TO_SHOW_ONBOARDING_PREF_KEY", true)
                    }
                    localUserHelper.analyticsHelper.logScreenView(
                        CoreAnalytics.ScreenData(
                            "onboarding",
                            "enrollment",
                            HomeViewModel::class.simpleName ?: HomeViewModel::class.jvmName
                        ), null
                    )
                    return
                }
                // Defaults to true, so the prompt is shown until showLocationPermissionPrompt
                // stores false.
                if (preferences.getBoolean("ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY", true)) {
                    showLocationPermissionPrompt()
                    return
                }
            }

            // There are three paths. An initial refresh blocks with a spinner. A refresh within
            // homeUpdatePeriodInSeconds of lastRefreshTime is skipped; for example, with a 300 s
            // period and a last refresh 120 s ago, 120000 ≤ 300000, so only completeRefresh runs.
            // Any later refresh runs without blocking.
            if (isInitialRefresh) {
                isLoading.value = true
                navigationViewModel.setFueling(false)
                localUserHelper.analyticsHelper.trackEvent("home_refresh_blocking", null)
            } else if (SystemClock.elapsedRealtime() - localUserHelper.lastRefreshTime <= remoteConfig.homeUpdatePeriodInSeconds * 1000) {
                completeRefresh()
                localUserHelper.analyticsHelper.trackEvent("home_refresh_skipped", null)
                return
            } else {
                localUserHelper.analyticsHelper.trackEvent("home_refresh_non_blocking", null)
            }
            PerformanceHelper.startHomeRefreshTrace(true)

            offersViewModel.clearOffers()
            ReceiptSummariesHolder.postProgressIfEmpty()

            try {
                // A recorded permission decline skips the location request and goes straight to
                // the failure handling.
                if (BaseFenbenixViewModel.lastLocationPermissionDeclined != null) {
                    onLocationFailed(
                        reason = LocationFailedReason.PERMISSION_DECLINED
                    )
                } else {
                    // The location lookup blocks only when the spinner is already on, which is the
                    // initial path.
                    refreshLocation(isLoading.value)
                }
                PerformanceHelper.startCurrentUserTrace()
                val result = authApi.userHomeInfo()
                handleUserHomeInfo(result)
            } catch (e: FenbenixException) {
                ReceiptSummariesHolder.clearProgress()
                if (!user.registrationCompleted) logout()
                handleException(e) {
                    if (isLoading.value) {
                        refreshData(true)
                    } else {
                        refreshData(false)
                    }
                }

                PerformanceHelper.onCurrentUserResult(PerformanceHelper.ResultStatus.FAIL)
            }
        }

        /**
         * Runs inside refresh's try block, so a null user throws API_FAIL into the catch path
         * there.
         */
        private suspend fun handleUserHomeInfo(data: GetUserHomeInfo.Data) {
            val apiUser = (data.user ?: throw FenbenixException.API_FAIL).apiUserInfo

            PerformanceHelper.onCurrentUserResult(PerformanceHelper.ResultStatus.SUCCESS)
            // Updated from the server before completeRefresh, which logs out when it is false.
            user.registrationCompleted = apiUser.isSignupCompleted

            rewardsViewModel.updateUserName(apiUser.profile.firstName)
            showPolicyDialogs(apiUser)

            // True only when neither the onboarding step nor the location prompt is on screen. The
            // push-permission check is asked only then, and only on the initial refresh.
            val isRefreshStarted = enrollmentState.value.run {
                onboardingState == null && locationPromptState == null
            }
            if (isInitialRefresh && isRefreshStarted) {
                homeEventFlow.tryEmit(Event(HomeEvent.CheckPushPermission))
            }

            // Missing payment data gives an empty list, which triggers no ACH check.
            val paymentMethods = data.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod }.orEmpty()
            checkAchTerms(paymentMethods)

            completeRefresh()
        }

        /**
         * Also runs on the throttled path in refresh. A user without finished registration is
         * logged out. Otherwise the location permissions are checked, and if they show nothing
         * further the background-location or rating prompt may follow. The promo code and offer
         * deep link are checked last.
         */
        suspend fun completeRefresh() {
            with(localUserHelper.preferencesHelper) {
                if (!user.registrationCompleted) {
                    logout()
                } else {
                    // A true result (foreground denied, rationale prompt shown, or an inactive
                    // user with background access) skips both follow-up prompts below.
                    val isBackgroundLocationPermissionPromptShown = checkLocationPermissionsAndRefresh()

                    if (!isBackgroundLocationPermissionPromptShown) {
                        // Shows the prompt for an active user whose after-transaction flag is set
                        // and whose shown count is under 2. For example, a count of 1 shows it and
                        // a count of 2 does not. The force flag alone also shows it.
                        if ((localUserHelper.isActiveUser
                                    && preferences.getBoolean(
                                "SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION",
                                false
                            )
                                    && preferences.getInt(
                                "BACKGROUND_LOCATION_PERMISSION_PROMPT_AFTER_TRANSACTION_SHOWN_TIMES",
                                0
                            ) < 2) ||
                            preferences.getBoolean(
                                "FORCE_SHOW_BACKGROUND_LOCATION_PERMISSION_PROMPT",
                                false
                            )
                        ) {
                            homeEventFlow.tryEmit(Event(HomeEvent.ShowBackgroundLocationPermission))
                        } else {
                            maybeShowRatingPrompt()
                        }
                    }
                }
                // Is cleared even on the logout branch, so later refreshes may be throttled.
                isInitialRefresh = false
            }
            tryRedeemPromoCode()
            tryOpenDeepLinkOffer()
        }

        /**
         * Emits exactly one event when anything is missing. The combined dialog takes precedence
         * when both agreements are missing.
         */
        private fun showPolicyDialogs(user: ApiUserInfo) {
            when {
                !user.privacyPolicyAgreed && !user.termsAndConditionsAgreed -> {
                    homeEventFlow.tryEmit(
                        Event(
                            HomeEvent.ShowPolicyAndTermsDialog
                        )
                    )
                }

                !user.privacyPolicyAgreed -> {
                    homeEventFlow.tryEmit(Event(HomeEvent.ShowPolicyDialog))
                }

                !user.termsAndConditionsAgreed -> {
                    homeEventFlow.tryEmit(Event(HomeEvent.ShowTermsDialog))
                }
            }
        }

        /**
         * The first ACH method starts one check with the whole list. The return ends the loop, so
         * further ACH methods add no more checks.
         */
        private fun checkAchTerms(data: List<ApiPayMethod>) {
            data.forEach { method ->
                if (method.paymentMethodType == PaymentMethodType.ACH) {
                    launchMain {
                        checkAchTermsFor(this@HomeOpened, data)
                    }
                    return
                }
            }
        }
    }

    /**
     * A lighter logged-in refresh. It checks permissions and reloads offers only when there are
     * none, with no throttle or user info call.
     */
    inner class HomeReturned(user: User) : LoggedIn(user) {
        override suspend fun refresh() {
            super.refresh()

            checkLocationPermissionsAndRefresh()

            // Offers are reloaded only when there is nothing to show yet
            val hasOldData = offersViewModel.offers?.isNotEmpty() == true

            if (hasOldData) {
                localUserHelper.analyticsHelper.trackEvent("home_refresh_skipped", null)
            } else {
                offersViewModel.refresh(BaseRepository.RefreshType.Normal)
                localUserHelper.analyticsHelper.trackEvent("home_refresh_non_blocking", null)
            }
        }
    }

    /**
     * Shows no user name, requests or fails the location, and loads offers only on the first run.
     * It then clears the spinner and logs the screen.
     */
    inner class NotLoggedIn : RefreshStrategy {
        override suspend fun refresh() {
            rewardsViewModel.updateUserName("")
            headerViewModel.updateSFMCAttributes()

            PerformanceHelper.startHomeRefreshTrace(false)
            if (BaseFenbenixViewModel.lastLocationPermissionDeclined != null) {
                onLocationFailed(LocationFailedReason.PERMISSION_DECLINED)
            } else {
                refreshLocation(false)
            }
            // Offers and the push-permission check run only once per initial phase, because the
            // flag is cleared right here.
            if (isInitialRefresh) {
                isInitialRefresh = false
                offersViewModel.refresh(BaseRepository.RefreshType.Normal)
                homeEventFlow.tryEmit(Event(HomeEvent.CheckPushPermission))
            }

            // The logged-out refresh is done once it has started the location request.
            manualRefreshViewModel.setInProgress(false)
            localUserHelper.analyticsHelper.logScreenView(createScreenData(), null)
        }
    }

    /**
     * Runs first in every logged-in refresh. The stored first name is encrypted and is decrypted
     * here.
     */
    abstract inner class LoggedIn(val user: User) : RefreshStrategy {
        override suspend fun refresh() {
            rewardsViewModel.updateUserName(EncryptionUtils.decrypt(user.firstName))
            offersViewModel.clearOffers()
            headerViewModel.updateSFMCAttributes()
            localUserHelper.analyticsHelper.logScreenView(createScreenData(), null)
        }
    }

    /**
     * Implemented by HomeOpened, HomeReturned and NotLoggedIn. refreshData calls refresh inside a
     * background job.
     */
    interface RefreshStrategy {
        suspend fun refresh()
    }

    /**
      * Checks if location permissions are in a valid state during home refresh.
      *
      * - Foreground permission decline -> Clear location-based data.
      * - Missing background permission -> Show education dialog/location prompt.
      * - Full permissions + user actions -> Refresh location for active fueling.
      *
      * Returns false only when a follow-up prompt may still be shown.
      */
    private suspend fun checkLocationPermissionsAndRefresh(): Boolean {
        if (!areForegroundLocationPermissionGranted) {
            onLocationFailed(LocationFailedReason.PERMISSION_DECLINED)
            return true
        }

        if (shouldShowRationalePrompt()) {
            showLocationPermissionPrompt()
            return true
        }

        // Active users, or users without background access, get a location refresh that blocks
        // only when no location is known yet. An inactive user with background access returns true
        // without a refresh.
        return if (localUserHelper.isActiveUser || !isBackgroundLocationPermissionGranted) {
            refreshLocation(lastLatLng == null)
            false
        } else {
            true
        }
    }

    /**
     * Serialised by refreshMutex. The configs are due when no payment is pending and the last
     * update was over 24 hours ago; for example, 25 h gives 90,000,000 > 86,400,000 ms. A failed
     * load cancels the config update.
     */
    internal suspend fun refreshHomeInfo(coordinates: LatLng?) {
        refreshMutex.withLock {
            val isUserLoggedIn = isLoggedIn()
            // App configs are checked at most once a day
            var shouldUpdateConfigs = pendingPayOrigin == null && localUserHelper.preferencesHelper.preferences.getLong(
                "LAST_UPDATE_TIMESTAMP",
                0L
            ).let { (System.currentTimeMillis() - it) > 24.hours.inWholeMilliseconds }

            PerformanceHelper.startLocalHomeInfo(isLoggedIn(), coordinates != null)

            try {
                resetNavigationState()
                // Without coordinates, or when logged out, only the carousel is requested, and no
                // stores are processed.
                if (coordinates == null || !isUserLoggedIn) {
                    authApi.getCarousel(coordinates)
                } else {
                    isLoading.value = true
                    navigationViewModel.setFueling(false)
                    val result = authApi.getLocalHomeInfo(coordinates)
                    // Stops here if a newer refresh cancelled this job before the stores are
                    // applied.
                    yield()
                    processLocalHomeInfo(result)
                }

                PerformanceHelper.onLocalHomeResult(PerformanceHelper.ResultStatus.SUCCESS)
            } catch (e: FenbenixException) {
                pendingPayOrigin = null
                lastLatLng = null
                handleException(e) { refreshData(false) }

                PerformanceHelper.onLocalHomeResult(PerformanceHelper.ResultStatus.FAIL)
                shouldUpdateConfigs = false
            } finally {
                isLoading.value = false
            }

            yield()
            manualRefreshViewModel.setInProgress(false)

            if (shouldUpdateConfigs) {
                localUserHelper.preferencesHelper.preferences.edit {
                    putLong("LAST_UPDATE_TIMESTAMP", System.currentTimeMillis())
                }
                emitEvent(BaseChevronEvent.CheckAppUpdates)
            }
        }
    }

    /**
     * The pay-inside flag is evaluated before the login check, and only when the SHOW_PAY_INSIDE
     * preference is on. The store lists and the store strategy are updated only for a logged-in
     * user.
     */
    private fun processLocalHomeInfo(response: LocalHomeInfo) {
        val storesFromResponse = response.stores

        if (localUserHelper.preferencesHelper.preferences.getBoolean("SHOW_PAY_INSIDE", false)) {
            val nearInsideStore =
                storesFromResponse.firstOrNull { isWithinRange(it) && it.hasPayInside }
            if (nearInsideStore != null) {
                navigationViewModel.mutableState.update { it.copy(canPayInside = true) }
            }
        }

        if (isLoggedIn()) {
            // Synchronize allStores mutations
            synchronized(allStores) {
                allStores.clear()
                allStores.addAll(storesFromResponse)
            }
            // The check-in radius is in meters; dividing by 1609.344 converts it to miles, so
            // 1609.344 m becomes 1 mile.
            val searchRadiusMiles = localUserHelper.preferencesHelper.getCheckInRadius() / 1609.344
            when (val strategy = detectStoresStrategy(storesFromResponse, searchRadiusMiles)) {
                is StoresStrategy.NoStores -> {
                    // With no stores, only a pending pay request gets a response, and the pending
                    // origin is then consumed.
                    pendingPayOrigin?.let {
                        postNotAtStation(NotAtStationData.NotAtStation(null, it))
                        pendingPayOrigin = null
                    }
                }

                is StoresStrategy.NoMobilePayStores -> handleNoMobilePayStores(storesFromResponse)
                is StoresStrategy.SingleMobilePayStore -> {
                    val store = strategy.store
                    selectedStore = store
                    // A single mobile-pay store is selected directly and turns fueling on. Any
                    // pending request checks in to that store.
                    navigationViewModel.setFueling(true)
                    pendingPayOrigin?.let { origin ->
                        checkInStore(store, origin)
                        pendingPayOrigin = null
                    }
                }

                is StoresStrategy.MobilePayStores -> {
                    handleMobilePayStores(strategy.stores)
                }
            }
        }
    }

    /**
     * Does nothing unless the location prompt is showing, so only the first call logs. It closes
     * the prompt and forces a refresh, which in turn depends on the manual refresh being
     * available. For example, 42,500 ms since the prompt appeared logs a duration of 42 s.
     */
    private fun completeLocationEnrollment(granted: Boolean) {
        if (enrollmentState.value.locationPromptState == null) return

        enrollmentState.update { it.copy(locationPromptState = null) }

        refreshData(true)

        // Log enrollment duration for Analytics
        val seconds = (SystemClock.elapsedRealtime() - enrollmentStartTime)
            .toDuration(DurationUnit.MILLISECONDS)
            .inWholeSeconds
        localUserHelper.analyticsHelper.trackEvent(
            "enrollment_location_end",
            mutableMapOf(
                "permission_provided" to granted.toString(),
                "duration" to seconds.toInt()
            )
        )
    }

    /**
     * Storing false means refreshLocation and HomeOpened will not show the prompt again. The start
     * time is saved for the duration event.
     */
    fun showLocationPermissionPrompt() {
        enrollmentState.update {
            it.copy(locationPromptState = EnrollmentLocationPromptState(false))
        }
        localUserHelper.preferencesHelper.preferences.edit {
            putBoolean(
                "ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY",
                false
            )
        }
        enrollmentStartTime = SystemClock.elapsedRealtime()
        localUserHelper.analyticsHelper.logScreenView(
            CoreAnalytics.ScreenData(
                "locationPermissionsPrompt",
                "enrollment",
                HomeViewModel::class.simpleName ?: HomeViewModel::class.jvmName
            ), null
        )
    }

    /**
     * Shows the enrollment prompt instead of requesting a location until that prompt has been
     * shown. A blocking call, or one with no known location, drops lastLatLng and shows the
     * spinner before the request.
     */
    fun refreshLocation(isBlocking: Boolean) {
        val needShowLocationPermissionPrompt =
            localUserHelper.preferencesHelper.preferences.getBoolean(
                "ENROLLMENT_NEED_SHOW_LOCATION_PROMPT_PREF_KEY",
                true
            )
        if (needShowLocationPermissionPrompt) {
            launchMain { showLocationPermissionPrompt() }
            return
        }

        if (isBlocking || lastLatLng == null) {
            lastLatLng = null
            isLoading.value = true
            navigationViewModel.setFueling(false)
        }

        PerformanceHelper.startLocationTrace()
        sendLocationRequest(false)
    }

    /**
     * The scope is built on backgroundJob, so this job is cancelled by onCleared and by logout's
     * cancelChildren. Every false emission of location availability runs the failure handling.
     */
    fun startPeriodicLocationCheck() {
        locationCheckJob?.cancel()
        locationCheckJob = CoroutineScope(Dispatchers.Default + backgroundJob).launch {
            launch { PeriodicLocationCheck(this@HomeViewModel).run() }
            locationHelper.getLocationAvailabilityFlow().collect {
                if (!it) {
                    onLocationFailed(LocationFailedReason.LOCATION_DISABLED)
                }
            }
        }
    }

    /**
     * Handles once location fails to be acquired.
     *
     * Clears the selected and nearby stores, the fueling state and the pending payment origin,
     * then reloads the home data without a location.
     * Signals "Location Not Found" to the UI if a provider error occurred.
     */
    fun onLocationFailed(reason: LocationFailedReason) {
        // Closes an open location prompt and logs it as not granted.
        completeLocationEnrollment(false)

        // Reset store and navigation context
        selectedStore = null
        nearbyStores.clear()
        navigationViewModel.setFueling(false)
        pendingPayOrigin = null

        // Reload home data without a location
        refreshJobs.add(
            launchBackground {
                // Only a logged-out user gets a location-free reload here. For a logged-in user
                // the job does nothing.
                if (!isLoggedIn()) refreshHomeInfo(null)
            }
        )

        // Notify user if the location provider itself failed (not just a permission decline)
        if (reason == LocationFailedReason.PROVIDER_FAILED) {
            postLocationNotFound()
        }

        PerformanceHelper.onLocationStatus(PerformanceHelper.LocationStatus.FAIL)
    }

    // Uses the last known location; without one no store counts as in range
    @JvmName("isStoreWithinRange") // same JVM signature as the Store.isWithinRange() form
    private fun isWithinRange(store: Store): Boolean {
        val location = lastLatLng ?: return false
        return store.latLng.distanceMeters(location) <= localUserHelper.preferencesHelper.getCheckInRadius()
    }

    /**
     * Does nothing without a pending pay request. The suggested store must offer pay inside for
     * PAY_INSIDE, and mobile pay otherwise. Any store in range gives MobilePayUnavailable;
     * otherwise the result is NotAtStation.
     */
    private fun handleNoMobilePayStores(stores: List<Store>) {
        val payOrigin = pendingPayOrigin ?: return
        val foundStore = stores.firstOrNull {
            if (payOrigin == PayOrigin.PAY_INSIDE) it.hasPayInside else it.isMobilePay
        }
        val hasStoresInRange = stores.any { isWithinRange(it) }

        val notAtStationData = if (hasStoresInRange) {
            NotAtStationData.MobilePayUnavailable(foundStore, payOrigin)
        } else {
            NotAtStationData.NotAtStation(foundStore, payOrigin)
        }
        postNotAtStation(notAtStationData)
        pendingPayOrigin = null
    }

    /**
     * Replaces the nearby stores as one locked step, turns fueling on, and answers a pending
     * request with a check-in or the selector.
     */
    private fun handleMobilePayStores(stores: List<Store>) {
        // Synchronize nearbyStores mutations
        synchronized(nearbyStores) {
            nearbyStores.clear()
            nearbyStores.addAll(stores)
        }
        navigationViewModel.setFueling(true)
        pendingPayOrigin?.let { payOrigin ->
            checkInOrShowSelector(payOrigin)
            pendingPayOrigin = null
        }
    }

    private val areForegroundLocationPermissionGranted: Boolean
        get() = locationHelper.hasLocationPermission()

    /**
     * Before Android 10 there is no separate background permission, so it counts as granted.
     */
    private val isBackgroundLocationPermissionGranted: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            locationHelper.context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Null, meaning no recorded decline, gives false.
     */
    private fun shouldShowRationalePrompt(): Boolean =
        BaseFenbenixViewModel.lastLocationPermissionDeclined?.shouldShowRationale == true

    /**
     * backgroundJob is cancelled completely, so it can run nothing afterwards. viewModelJob only
     * loses its children.
     */
    override fun onCleared() {
        backgroundJob.cancel()
        viewModelJob.cancelChildren()
        headerViewModel.cleanUp()
    }

    companion object
}
