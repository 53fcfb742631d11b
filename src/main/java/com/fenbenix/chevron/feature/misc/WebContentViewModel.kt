/*
 * Holds an observable page title and load progress for a web-content screen, starting empty and at
 * zero, and names its analytics screen webContent.
 */
package com.fenbenix.chevron.feature.misc

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper

class WebContentViewModel(
  localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {
  override var screenName = "webContent"
  override var analyticsSource = "unspecified"
  val pageTitle = ObservableField("")
  val loadProgress = ObservableInt(0)
}
