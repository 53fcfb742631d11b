/*
 * Backs the rewards center screen by turning repository and user flows into read-only StateFlows
 * for the UI. Two coroutines started in init run in viewModelScope. One rebuilds the
 * active-vouchers state and logs an analytics event each time vouchers load. The other mirrors the
 * user's rewards into rewardsStateFlow. The hold-alert text is read from remote config once,
 * during construction, and offers come straight from the offers repository.
 */
package com.fenbenix.chevron.feature.rewards.center

import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.repository.ActiveVouchersRepository
import com.fenbenix.chevron.data.repository.DataResource
import com.fenbenix.chevron.data.repository.OffersRepository
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.rewards.common.RewardsState
import com.fenbenix.chevron.model.reward.regularSteps
import com.fenbenix.chevron.model.voucher.ActiveVoucherType
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RewardsCenterViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    activeVouchersRepository: ActiveVouchersRepository,
    offersRepository: OffersRepository,
    config: RemoteConfig,
) : BaseChevronViewModel(localUserHelper) {

    private val activeVouchersState = MutableStateFlow(RewardsCenterActiveVouchersState())
    val activeVouchersFlow = activeVouchersState.asStateFlow()

    private val mutableRewardsState = MutableStateFlow(RewardsState())
    val rewardsStateFlow = mutableRewardsState.asStateFlow()

    /**
     * Starts with empty alert strings, but init replaces them with remote-config text before the
     * constructor returns, so no collector can observe the empty pair.
     */
    private val ctrVoucherHoldState = MutableStateFlow(
        RewardsCenterCTRVoucherHoldState(
            alertTitle = "",
            alertDescription = "",
        )
    )
    val ctrVoucherHoldStateFlow: StateFlow<RewardsCenterCTRVoucherHoldState> =
        ctrVoucherHoldState.asStateFlow()

    val offersState = offersRepository.dataState(viewModelScope)

    // Highest cents-per-gallon among the regular reward steps, or 0 when there are none
    val maxCentsPerGallon: Int =
        this.localUserHelper.rewardsState.value.steps
            .regularSteps()
            .maxOfOrNull { it.centsPerGallon } ?: 0

    init {
        viewModelScope.launch {
            // Results that are not DataResource.Data are ignored, so the last loaded vouchers stay
            // in activeVouchersFlow while a later load is pending or fails.
            activeVouchersRepository.dataFlow.collect { result ->
                if (result is DataResource.Data) {
                    // Only in-store vouchers are kept, and both the published list and the
                    // analytics count use this filtered list.
                    val instorevouchers = result.data.vouchers.filter {
                        it.type == ActiveVoucherType.InStore
                    }
                    // A subtitle sent with the data takes priority; when it is null, the bundled
                    // string resource is used instead.
                    val format = result.data.subtitle?.let { subtitle ->
                        StringFormatter(subtitle)
                    } ?: run {
                        StringFormatter(R.string.active_rewards_subtitle)
                    }
                    activeVouchersState.value = RewardsCenterActiveVouchersState(
                        subtitleStringFormatter = format,
                        vouchers = instorevouchers
                    )
                    // For example, in-store vouchers with texts "A", null and "B" give
                    // offer_items_count=3, offer_1=A and offer_2=B, because null texts are dropped
                    // before numbering.
                    this@RewardsCenterViewModel.localUserHelper.analyticsHelper.trackEvent(
                        "my_rewards_loaded",
                        mapOf(
                            "offer_items_count" to instorevouchers.size.toString()
                        ) + instorevouchers.mapNotNull { it.text }
                            .mapIndexed { index, s -> "offer_${index + 1}" to s }
                            .toMap()
                    )
                }
            }
        }

        viewModelScope.launch {
            // Each emitted rewards value is copied into the current RewardsState, keeping its
            // other fields unchanged.
            localUserHelper.rewardsState.collect { rewards ->
                mutableRewardsState.update { it.copy(rewards = rewards) }
            }
        }

        ctrVoucherHoldState.value = RewardsCenterCTRVoucherHoldState(
            alertTitle = config.missingPointsPopupTitle,
            alertDescription = config.missingPointsPopupDescription
        )
    }


    /**
     * Both overrides return fixed strings that identify this screen to BaseChevronViewModel.
     */
    override fun getScreenName(): String =
        "rewards"

    override fun getScreenCategory(): String =
        "rewardsCenter"
}
