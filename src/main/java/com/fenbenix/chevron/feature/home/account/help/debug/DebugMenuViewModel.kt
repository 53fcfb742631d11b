/*
 * Gives the debug menu its injected DebugHelper and topic text, and passes the user helper plus
 * this screen's name and category to the base view model.
 */
package com.fenbenix.chevron.feature.home.account.help.debug

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import util.DebugHelper

@HiltViewModel
class DebugMenuViewModel @Inject constructor(
  localUserHelper: LocalUserHelper,
  val debugHelper: DebugHelper,
): BaseChevronViewModel(localUserHelper) {
  /**
   * Read once when the view model is built, so later changes to the helper's topic do not reach
   * this field.
   */
  val debugTopic: String = debugHelper.debugTopic

  override fun getScreenName(): String = "util"
  override fun getScreenCategory(): String = "debugTopic"
}
