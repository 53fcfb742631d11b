package com.fenbenix.chevron.feature.pay.fueling.pump

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds pump-selection state. Each flow is exposed read-only, so only this class can change it.
 */
@HiltViewModel
class FuelingPumpViewModel @Inject internal constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override val screenName = "fueling"

    override val screenCategory = "paySelectPump"

    private val selectedPumpState = MutableStateFlow(0)
    val selectedPump = selectedPumpState.asStateFlow()

    /**
     * Starts as null.
     */
    private val pumpSelectionState = MutableStateFlow<FuelingPumpInteraction.PumpSelected?>(null)
    val pumpSelection = pumpSelectionState.asStateFlow()

    private val pumpSelectingState = MutableStateFlow(false)
    val pumpSelecting = pumpSelectingState.asStateFlow()
}
