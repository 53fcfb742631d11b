/*
 * Gives the base view model the fixed screen name "unspecified" and the category "popup", and
 * passes it the injected user helper.
 */
package com.fenbenix.chevron.feature.common.customdialog

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomStyledDialogViewModel @Inject constructor(
    userHelper: LocalUserHelper,
) : BaseChevronViewModel(userHelper) {
    override fun getScreenName(): String = "unspecified"

    override fun getScreenCategory(): String = "popup"
}
