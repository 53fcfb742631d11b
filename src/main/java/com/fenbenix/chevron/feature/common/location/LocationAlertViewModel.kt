/*
 * Holds no popup logic: it passes the injected LocalUserHelper to BaseChevronViewModel and returns
 * the fixed screen name and category strings.
 */
package com.fenbenix.chevron.feature.common.location

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocationAlertViewModel @Inject constructor(
    helper: LocalUserHelper,
) : BaseChevronViewModel(helper) {

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"

}
