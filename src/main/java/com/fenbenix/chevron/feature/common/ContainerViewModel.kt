/*
 * Hilt-injected view model that only passes the local user helper to BaseChevronViewModel and
 * reports "unspecified" as both screen name and category.
 */
package com.fenbenix.chevron.feature.common

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContainerViewModel @Inject constructor(
	localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {

	override fun getScreenName() = "unspecified"

	override fun getScreenCategory() = "unspecified"
}
