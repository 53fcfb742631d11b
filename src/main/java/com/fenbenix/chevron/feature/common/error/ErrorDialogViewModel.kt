/*
 * Injected view model that holds a FenbenixError and a mutable counter, and reports a fixed
 * "unspecified" screen name and "popup" category.
 */
package com.fenbenix.chevron.feature.common.error

import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ErrorDialogViewModel @Inject constructor(userHelper: LocalUserHelper) : BaseChevronViewModel(userHelper) {

    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException, so it
     * must be set first.
     */
    lateinit var fenbenixError: FenbenixError
    var errorCount = 0

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"

}
