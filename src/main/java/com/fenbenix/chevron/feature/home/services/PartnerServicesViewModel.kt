/*
 * A minimal view model for the partner services screen: it passes LocalUserHelper to
 * BaseChevronViewModel and supplies the screen category and screen name strings that the base
 * class requests.
 */
package com.fenbenix.chevron.feature.home.services

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PartnerServicesViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenCategory(): String = "home"

    override fun getScreenName(): String = "partnerServices"
}
