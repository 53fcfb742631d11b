/*
 * Loads the user's saved product preferences and the available ones, tracks which are selected,
 * and decides whether the enroll button may proceed. loadPreferences fills the saved snapshot, the
 * per-category lists, the visible list and both selectors. Every change to selectedPreferences
 * recomputes canProceedState. onEnrollClick then either routes into age or identity verification
 * through one-shot event flows, or saves the edited selection. preferencesType and mode should be
 * set before loadPreferences, because they decide what is fetched, shown and judged.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.data.api.request.VerificationApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationArgs
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationArgs
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalData
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationAdditionalDataHelper
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.agerestricted.fromApi
import com.fenbenix.chevron.type.GrownUpVerificationStatus
import com.fenbenix.chevron.utils.onPropertyChanged
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ProductPreferencesViewModel @Inject constructor(
        localUserHelper: LocalUserHelper,
        private val rewardsApi: RewardsApi,
        private val verificationApi: VerificationApi
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Decides which available preferences are fetched and made visible, and whether identity
     * verification is needed on enrollment.
     */
    var preferencesType: ProductPreferencesType = ProductPreferencesType.AlcoholTobacco
    /**
     * Drives canProceed, the screen name and what onEnrollClick does.
     */
    var mode: ProductPreferencesMode = ProductPreferencesMode.RestrictedOffersEnrollment

    /**
     * One-shot navigation events with no replay and a buffer of one that drops the oldest value,
     * so tryEmit never fails; as with any SharedFlow, a value emitted while nothing collects is
     * not kept.
     */
    private val enrollmentEvents = MutableSharedFlow<Event<AgeVerificationArgs>>(
            replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val enrollmentEventsFlow = enrollmentEvents.asSharedFlow()
    private val identityVerificationEvents = MutableSharedFlow<Event<IdentityVerificationArgs>>(
            replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val identityVerificationEventsFlow = identityVerificationEvents.asSharedFlow()

    /**
     * Snapshot of the selection as last loaded from the server, which Editing mode compares
     * against to detect a change.
     */
    private val loadedPreferences = mutableListOf<ProductPreference>()

    //List of available tobacco and alcohol preferences
    internal val tobaccoPreferences = CopyOnWriteArrayList<ProductPreference>()
    /**
     * Holds every available alcohol item even when preferencesType hides the category, so
     * buildGroupedPreferences and allAlcoholSelected still see them.
     */
    internal val alcoholPreferences = CopyOnWriteArrayList<ProductPreference>()

    /**
     * Alcohol-only or tobacco-only by type; for AlcoholTobacco it holds the tobacco items followed
     * by the alcohol items.
     */
    private val visiblePreferences = MutableStateFlow<List<ProductPreference>>(listOf())
    val visiblePreferencesFlow = visiblePreferences.asStateFlow()

    internal val selectedPreferences: MutableStateFlow<List<ProductPreference>> =
            MutableStateFlow<List<ProductPreference>>(listOf()).apply {
                // The block reads the property through the outer reference; it runs only after
                // construction, once the field has been assigned.
                onPropertyChanged(viewModelScope) {
                    canProceedState.value = canProceed(selectedPreferences.value)
                }
            }
    val selectedPreferencesFlow = selectedPreferences.asStateFlow()

    /**
     * isVisible and isSelected for the category's select-all control; replaced as a whole in
     * loadPreferences.
     */
    internal val alcoholSelector = MutableStateFlow(ProductPreferencesSelector())
    val alcoholSelectorFlow = alcoholSelector.asStateFlow()

    internal val tobaccoSelector = MutableStateFlow(ProductPreferencesSelector())
    val tobaccoSelectorFlow = tobaccoSelector.asStateFlow()

    internal val canProceedState = MutableStateFlow(false)
    val canProceedFlow = canProceedState.asStateFlow()

    /**
     * The explicit type lets the validity lambda refer to the helper itself; it is true only while
     * something is selected and the helper's own data is valid.
     */
    internal val additionalDataHelper: GrownUpVerificationAdditionalDataHelper = GrownUpVerificationAdditionalDataHelper(this) {
        selectedPreferences.value.isNotEmpty() && additionalDataHelper.isValid
    }

    /**
     * In enrollment, true when at least one visible item is selected: with visible [A,B], selected
     * [B] gives true and selected [C] gives false, and an empty visible list gives false. In
     * editing, true only when the selection differs from loadedPreferences after both are sorted
     * by id, so loaded [2,1] against selected [1,2] gives false.
     */
    internal fun canProceed(selected: List<ProductPreference>): Boolean {
        return when (mode) {
            ProductPreferencesMode.RestrictedOffersEnrollment -> {
                visiblePreferences.value.let { visible ->
                    if (visible.isEmpty()) { false } else
                        visible.firstOrNull { it in selected } != null
                }
            }
            ProductPreferencesMode.Editing -> {
                val ownsPreviousSelectedPreferences =
                        loadedPreferences.sortedBy { it.id } == selected.sortedBy { it.id }
                ownsPreviousSelectedPreferences.not()
            }
        }
    }

    /**
     * True when there are no alcohol items or none is missing from the selection: with alcohol
     * [A,B] and selected [A], firstOrNull finds B and the result is false; with an empty list
     * takeIf yields null and the result is true.
     */
    internal fun allAlcoholSelected(): Boolean {
        return alcoholPreferences.takeIf {
            it.isNotEmpty()
        }?.firstOrNull {
            it !in selectedPreferences.value
        }?.let {
            false
        } ?: true
    }

    /**
     * Same rule as allAlcoholSelected, applied to the tobacco list.
     */
    internal fun allTobaccoSelected(): Boolean {
        return tobaccoPreferences.takeIf {
            it.isNotEmpty()
        }?.firstOrNull {
            it !in selectedPreferences.value
        }?.let {
            false
        } ?: true
    }

    override fun getScreenName(): String {
        return when (mode) {
            ProductPreferencesMode.RestrictedOffersEnrollment -> "AgeRestrictedProductOffers"
            ProductPreferencesMode.Editing -> "Settings"
        }
    }

    override fun getScreenCategory() = "ProductPreferences"

    /**
     * These codes navigate back before the base handling runs; -123 is raised by
     * proceedIdentityVerification for an unexpected status.
     */
    override fun handleErrorNavigation(e: FenbenixError, generic: Boolean): Boolean {
        when(e.code) {
            5196, 5197, -123 -> sendBackPressed()
        }
        return super.handleErrorNavigation(e, generic)
    }

    fun onEnrollClick() {
        when(mode) {
            ProductPreferencesMode.RestrictedOffersEnrollment -> { proceedEnrollment() }
            ProductPreferencesMode.Editing -> { proceedEditing() }
        }
    }

    /**
     * Alcohol alone only needs age verification. Either tobacco type needs identity verification,
     * which starts directly when the stored user is already age verified. A null user or a null
     * flag counts as not verified and emits the Identity flow instead.
     */
    internal fun proceedEnrollment() {
        launchMain {
            val preferences = buildGroupedPreferences()
            when(preferencesType) {
                ProductPreferencesType.Alcohol -> {
                    enrollmentEvents.tryEmit(Event(AgeVerificationArgs(GrownUpVerificationFlow.Age, preferences)))
                }
                ProductPreferencesType.AlcoholTobacco, ProductPreferencesType.Tobacco -> {
                    if (localUserHelper.objectBox.getCurrentUserEncrypted()?.isAgeVerified == true) {
                        proceedIdentityVerification(
                                additionalDataHelper.additionalData,
                                preferences
                        )
                    } else {
                        enrollmentEvents.tryEmit(Event(AgeVerificationArgs(GrownUpVerificationFlow.Identity, preferences)))
                    }
                }
            }
        }
    }

    /**
     * The birth date is required, and a missing one raises -124. Prompt statuses open further
     * data-entry steps through the helper. Success converts the response with fromApi and emits
     * the identity event, while a null conversion raises -125 and any other status raises -123. A
     * handled error retries with the same data and preferences.
     */
    private fun proceedIdentityVerification(data: GrownUpVerificationAdditionalData, preferences: GroupedProductPreferences) {
        isLoading.value = true
        launchMain {
            try {
                val birthDate = localUserHelper.objectBox.getCurrentUserEncrypted()?.birthDate
                        ?: throw FenbenixException(FenbenixError.UNKNOWN.copy(code = -124, beMsg = "Birthday is null on identity verification start"))
                verificationApi.startIdentityVerification(
                        dateOfBirth = birthDate,
                        addresses = data.addresses,
                        ssn4 = data.ssn4
                ).let { verificationData ->
                    when(val status = verificationData.status) {
                        GrownUpVerificationStatus.PromptForAdditionalAddress -> {
                            additionalDataHelper.openAnotherAddress(GrownUpVerificationFlow.Identity)
                        }
                        GrownUpVerificationStatus.PromptForSsn4 -> {
                            additionalDataHelper.openSsnEntry(GrownUpVerificationFlow.Identity)
                        }
                        GrownUpVerificationStatus.PromptForSsn4OrAdditionalAddress -> {
                            additionalDataHelper.openAdditionalSteps(GrownUpVerificationFlow.Identity)
                        }
                        GrownUpVerificationStatus.Success -> {
                            verificationData.fromApi()?.let {
                                identityVerificationEvents.tryEmit(Event(IdentityVerificationArgs(it, preferences)))
                            } ?: throw FenbenixException(FenbenixError.UNKNOWN.copy(code = -125, beMsg = "Null verification data in start mutation on status $status"))
                        }
                        else -> throw FenbenixException(FenbenixError.UNKNOWN.copy(code = -123, beMsg = "Unexpected GrownUpVerificationStatus on starting identity $status"))
                    }
                }
            } catch (e: FenbenixException) {
                handleError(e) { proceedIdentityVerification(data, preferences) }
            }
            // Reached after success or a handled FenbenixException, so loading is cleared either way.
            isLoading.value = false
        }
    }

    /**
     * filter keeps the order of the available lists and drops selected items found in neither:
     * with alcohol [A,B], tobacco [T] and selected [B,T,X], the result holds alcohol [B] and
     * tobacco [T], and X is lost.
     */
    internal fun buildGroupedPreferences(): GroupedProductPreferences {
        return GroupedProductPreferences(
                type = preferencesType,
                alcohol = alcoholPreferences.filter { it in selectedPreferences.value },
                tobacco = tobaccoPreferences.filter { it in selectedPreferences.value }
        )
    }

    /**
     * Sends the whole current selection and goes back only if the call returns without a
     * FenbenixException; on failure the retry repeats the save.
     */
    internal fun proceedEditing() {
        isLoading.value = true
        launchMain {
            try {
                rewardsApi.setUserProductPreferences(selectedPreferences.value)
                sendBackPressed()
            } catch (e: FenbenixException) {
                handleError(e) { proceedEditing() }
            }
            isLoading.value = false
        }
    }

    /**
     * User preferences are fetched before the available ones. Each list is cleared before
     * refilling, so a repeated load replaces rather than appends.
     */
    fun loadPreferences() {
        launchMain {
            try {
                val userPreferences = rewardsApi.getUserProductPreferences()
                loadedPreferences.clear()
                loadedPreferences.addAll(userPreferences)
                // This triggers the change block while visiblePreferences may still hold the
                // previous load.
                selectedPreferences.value = userPreferences
                val availablePreferences: GroupedProductPreferences = rewardsApi.getAvailableProductPreferences(preferencesType)
                tobaccoPreferences.clear()
                tobaccoPreferences.addAll(availablePreferences.tobacco)
                alcoholPreferences.clear()
                alcoholPreferences.addAll(availablePreferences.alcohol)
                visiblePreferences.value = when(preferencesType) {
                    ProductPreferencesType.Alcohol -> availablePreferences.alcohol
                    ProductPreferencesType.Tobacco -> availablePreferences.tobacco
                    ProductPreferencesType.AlcoholTobacco -> availablePreferences.tobacco + availablePreferences.alcohol
                }
                // Recomputed explicitly now that visiblePreferences is current, since the change
                // block above may have used stale visible items.
                canProceedState.value = canProceed(selectedPreferences.value)
                // A category's control is hidden when the type excludes it or it has no items;
                // isSelected is true for an empty list, following allAlcoholSelected.
                alcoholSelector.value = ProductPreferencesSelector(
                        isVisible = (preferencesType != ProductPreferencesType.Tobacco && alcoholPreferences.isNotEmpty()),
                        isSelected = allAlcoholSelected()
                )
                tobaccoSelector.value = ProductPreferencesSelector(
                        isVisible = (preferencesType != ProductPreferencesType.Alcohol && tobaccoPreferences.isNotEmpty()),
                        isSelected = allTobaccoSelected()
                )
            } catch (e: FenbenixException) {
                handleError(e) { loadPreferences() }
            }
            // Cleared after success or a handled failure, although this method does not set the
            // flag to true itself.
            isLoading.value = false
        }
    }

}
