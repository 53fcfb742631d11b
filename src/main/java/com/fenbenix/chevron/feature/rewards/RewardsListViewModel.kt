package com.fenbenix.chevron.feature.rewards

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.RewardsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's linked grocery rewards cards. */
@HiltViewModel
class RewardsListViewModel @Inject constructor(
    private val rewardsApi: RewardsApi,
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {
    override fun getScreenName(): String = "rewards"
    override fun getScreenCategory(): String = "gasRewards"

    /** The account whose unlink was asked for. */
    @JvmField
    val rewardsAccountEvent = MutableStateFlow<Event<RewardsAccount>?>(null)

    private val mutableState = MutableStateFlow<List<RewardsListItemViewModel>>(emptyList())
    val state = mutableState.asStateFlow()

    init {
        load()
    }

    private fun load() = launchMain {
        val accounts = localUserHelper.objectBox.getCurrentUserEncrypted()?.rewardsList.orEmpty()
        mutableState.value = accounts.mapIndexed { index, account ->
            RewardsListItemViewModel(
                rewardsAccount = account,
                isLast = index == accounts.lastIndex,
                linkAction = { rewardsAccountEvent.value = Event(it) },
            )
        }
    }

    fun unlink(account: RewardsAccount) {
        isLoading.value = true
        launchMain {
            try {
                rewardsApi.unlinkSafeway()
                localUserHelper.removeRewardsAccount(account)
                load()
            } catch (e: FenbenixException) {
                handleError(e) { unlink(account) }
            }
            isLoading.value = false
        }
    }
}
