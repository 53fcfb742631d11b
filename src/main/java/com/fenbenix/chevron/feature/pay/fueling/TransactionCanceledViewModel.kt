/*
 * Supplies the canceled-transaction dialog's view model, which only sets its screen name and
 * category and passes the injected user helper to its base class.
 */
package com.fenbenix.chevron.feature.pay.fueling

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TransactionCanceledViewModel @Inject constructor(localUserHelper: LocalUserHelper) : BaseChevronViewModel(localUserHelper = localUserHelper) {

    override fun getScreenName(): String = "unspecified"

    override fun getScreenCategory(): String = "popup"

}
