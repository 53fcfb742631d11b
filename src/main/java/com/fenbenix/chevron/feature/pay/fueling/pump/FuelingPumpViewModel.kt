/*
 * Holds the state of the pump-selection screen as mutable flows, each published read-only through
 * asStateFlow. The two pump flows are internal, so other code in the module can write them, while
 * the rest of the app can only observe them. The only state this class changes itself is the
 * rewards warning, which saveIsChevronTexCard derives from the store.
 */
package com.fenbenix.chevron.feature.pay.fueling.pump

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FuelingPumpViewModel @Inject internal constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName() = "fueling"

    override fun getScreenCategory() = "paySelectPump"

    /**
     * Starts at 0 before a pump is chosen.
     */
    internal val selectedPumpState = MutableStateFlow(0)
    val selectedPump = selectedPumpState.asStateFlow()

    /**
     * Starts as null; each confirmed pump is handed out once.
     */
    internal val pumpSelectionState = MutableStateFlow<Event<Int>?>(null)
    val pumpSelection = pumpSelectionState.asStateFlow()

    private val pumpSelectingState = MutableStateFlow(false)
    val pumpSelecting = pumpSelectingState.asStateFlow()

    private val showRewardsNotSupportedState = MutableStateFlow(false)
    val showRewardsNotSupported = showRewardsNotSupportedState.asStateFlow()

    /** The warning that the station takes no part in rewards shows when its store has none. */
    fun saveIsChevronTexCard(transactionData: TransactionData) {
        // For example, a store whose hasChevTexRewards is false sets this to true, and the warning
        // is shown.
        showRewardsNotSupportedState.value = !transactionData.store.hasChevTexRewards
    }
}
