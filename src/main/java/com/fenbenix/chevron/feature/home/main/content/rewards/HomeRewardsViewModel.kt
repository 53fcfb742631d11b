/*
 * Holds the home rewards header and content state, built from LocalUserHelper's rewards stream,
 * which is collected in the supplied scope. The header merges two sources: points from that stream
 * and the user name pushed through updateUserName.
 */
package com.fenbenix.chevron.feature.home.main.content.rewards

import com.fenbenix.chevron.model.reward.Rewards
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.utils.user.LocalUserHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeRewardsViewModel(
    viewModelScope: CoroutineScope,
    private val localUserHelper: LocalUserHelper
) {
    /**
     * Both fields start as null, so the header has no name or points until the stream emits or a
     * name is set.
     */
    private val mutableHeaderFlow = MutableStateFlow(
        HomeRewardsHeaderState(
            userName = null,
            points = null
        )
    )
    val headerFlow: StateFlow<HomeRewardsHeaderState> = mutableHeaderFlow.asStateFlow()

    private val mutableRewardsFlow = MutableStateFlow(RewardsState())
    val rewardsFlow: StateFlow<RewardsState> = mutableRewardsFlow.asStateFlow()

    init {
        viewModelScope.launch {
            localUserHelper.rewardsFlow.collect { rewardsResponse ->
                mutableHeaderFlow.update { currentState ->
                    currentState.copy(points = rewardsResponse?.points)
                }
                mutableRewardsFlow.value = RewardsState(rewardsResponse ?: Rewards.EMPTY)
            }
        }
    }

    fun updateUserName(userName: String) {
        // The atomic read-modify-write keeps a points update arriving from the collector at the
        // same time from being lost.
        mutableHeaderFlow.update { currentState ->
            currentState.copy(userName = userName)
        }
    }
}
