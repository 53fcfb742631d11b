/*
 * Links a rewards number to the current user and checks the entry's length for the screen. Typed
 * text goes through textFieldHandler, whose change callback sets mutableIsLoadingState using the
 * same length check that Submit applies. A successful request adds the account to the cached user,
 * emits a one-shot link event and records analytics. A FenbenixException is passed to handleError
 * together with a retry that repeats the whole call.
 */
package com.fenbenix.chevron.feature.rewards.link

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.extensions.disallowedCharsRegex
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LinkRewardsViewModel @Inject constructor(
    private val rewardsApi: RewardsApi,
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "rewards"
    override fun getScreenCategory(): String = "addGasRewards"

    /**
     * Kind 2 selects the validation branch of LinkRewardsCallbacks, so every edit recomputes
     * mutableIsLoadingState.
     */
    val textFieldHandler = TextFieldHandler(
        scope = viewModelScope,
        isValid = { isValidLinkLength(it as? String) },
        onChange = LinkRewardsCallbacks(this, 2)
    )

    val mutableIsLoadingState = MutableStateFlow(false)
    @Suppress("MemberVisibilityCanBePrivate")
    val isLoadingState = mutableIsLoadingState.asStateFlow()

    private val mutableLinkEvent = MutableStateFlow<Event<Unit>?>(null)
    @Suppress("MemberVisibilityCanBePrivate")
    val linkEvent = mutableLinkEvent.asStateFlow()

    /**
     * Callers pass an already stripped number, and isLoading stays true from here until the
     * launched block ends.
     */
    fun linkRewardsCall(rewardsNumber: String) {
        isLoading.value = true
        launchMain {
            try {
                rewardsApi.linkSafewayCall(rewardsNumber)
                // Store the newly linked account on the cached user
                localUserHelper.objectBox.getCurrentUserEncrypted()?.let { user ->
                    user.rewardsList.add(RewardsAccount(loyaltyId = rewardsNumber))
                    localUserHelper.saveUser(user)
                }
                // This fires even when there is no cached user, because only a thrown
                // FenbenixException stops it.
                mutableLinkEvent.value = Event(Unit)
                val analyticsHelper = localUserHelper.analyticsHelper
                analyticsHelper.userProperties.setProperty("linked-grocery", true)
                analyticsHelper.logEvent(
                    "grocery_gas_reward_linked",
                    mapOf("grocery_rewardID_linked" to 1)
                )
            } catch (e: FenbenixException) {
                // The retry lambda calls linkRewardsCall again with the same number, which sets
                // isLoading and launches a fresh request.
                handleError(e) { linkRewardsCall(rewardsNumber) }
            }
            // Runs after a success and after a caught FenbenixException, so isLoading is cleared
            // in both cases.
            isLoading.value = false
        }
    }

    companion object {
        private val LINK_LENGTH_RANGE = 10..19

        fun isValidLinkLength(link: String?): Boolean {
            // Null becomes an empty string, giving length 0 and false; the range is inclusive, so
            // 10 and 19 pass and 20 fails.
            val length = (link?.replace(disallowedCharsRegex, "") ?: "").length

            return length in LINK_LENGTH_RANGE
        }
    }
}
