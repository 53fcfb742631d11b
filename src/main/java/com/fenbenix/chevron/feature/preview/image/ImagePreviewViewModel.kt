/*
 * Passes the injected user helper to the base view model and gives it the screen name "preview"
 * and the category "image" for this screen.
 */
package com.fenbenix.chevron.feature.preview.image

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ImagePreviewViewModel @Inject constructor(
    userHelper: LocalUserHelper,
) : BaseChevronViewModel(
    userHelper
) {
    override fun getScreenName(): String = "preview"

    override fun getScreenCategory(): String = "image"

}
