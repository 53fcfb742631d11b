/*
 * Supplies BaseChevronViewModel with the screen name "permission" and category
 * "backgroundLocation" for this prompt; it keeps no state of its own and receives LocalUserHelper
 * through Hilt.
 */
package com.fenbenix.chevron.feature.permission.location.background

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BackgroundLocationPermissionViewModel @Inject constructor(
    userHelper: LocalUserHelper
) : BaseChevronViewModel(userHelper) {

    override fun getScreenName(): String = "permission"
    override fun getScreenCategory(): String = "backgroundLocation"
}
