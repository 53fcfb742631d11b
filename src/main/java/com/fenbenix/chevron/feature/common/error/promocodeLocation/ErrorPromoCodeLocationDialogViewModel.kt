/*
 * Gives the promo-code location error popup a view model that overrides the base screen name and
 * category and keeps the error to show in a late-initialized field.
 */
package com.fenbenix.chevron.feature.common.error.promocodeLocation

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorPromoCodeLocationDialogViewModel @Inject constructor(
    userHelper: LocalUserHelper
) : BaseChevronViewModel(userHelper) {
    override fun getScreenName(): String = "unspecified"

    override fun getScreenCategory(): String = "popup"
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var error: FenbenixError
}
