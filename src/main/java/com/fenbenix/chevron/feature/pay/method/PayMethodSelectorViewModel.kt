/*
 * Holds the pay method items shown by the selector and fills in balances for methods that need one
 * fetched. refreshPayMethods publishes every method first, marks those needing a balance as in
 * progress, fetches all their balances in one API call, writes each usable balance into the item's
 * subtitle, and then clears every in-progress flag whether or not the call worked. payMethods is
 * the read-only view of this state.
 */
package com.fenbenix.chevron.feature.pay.method

import com.fenbenix.chevron.model.PayOrigin
import androidx.lifecycle.viewModelScope
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PayMethodSelectorViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val payMethodsApi: PayMethodsApi
) : BaseChevronViewModel(localUserHelper) {
    private val mutableMethods = MutableStateFlow<List<PayMethodViewItem>>(emptyList())
    val payMethods = mutableMethods.asStateFlow()

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"

    // region app actions
    fun refreshPayMethods(methods: Array<PayMethod>, payOrigin: PayOrigin) = viewModelScope.launch {
        mutableMethods.value = methods.map { PayMethodViewItem.create(it, payOrigin, it.isDefault, false) }
        val guids = methods.filter { it.requiresBalanceFetch() }.map { it.guid }
        // With no method needing a balance, the list stays as built and no API call is made.
        if (guids.isEmpty()) {
            return@launch
        }
        try {
            mutableMethods.update {
                payMethods.value.map { item ->
                    if (guids.contains(item.payMethod.guid)) {
                        item.copy(balanceFetchInProgress = true)
                    } else {
                        item
                    }
                }
            }
            // Blank balances and the literal N/A are dropped; if nothing remains, the list keeps
            // its plain subtitles.
            payMethodsApi.getGiftCardsBalances(guids)
                .filter { it.balance.isNotBlank() && it.balance != "N/A" }
                .takeUnless { it.isEmpty() }
                ?.also { balances ->
                    mutableMethods.update {
                        payMethods.value.map { item ->
                            val balance = balances.firstOrNull { info -> info.id == item.payMethod.guid }
                            if (balance != null) {
                                item.copy(
                                    subtitle = StringFormatter(R.string.balance,
                                        listOf(balance.balance)
                                    ), balanceFetchInProgress = false
                                )
                            } else {
                                item
                            }
                        }
                    }
                }
        } catch (e: Throwable) {
            // a failed lookup leaves the items without a balance
        } finally {
            // Runs after success or failure, so no item stays marked in progress, including items
            // the API never answered.
            mutableMethods.update {
                payMethods.value.map { item ->
                    item.copy(balanceFetchInProgress = false)
                }
            }
        }
    }
    // endregion app actions
}
