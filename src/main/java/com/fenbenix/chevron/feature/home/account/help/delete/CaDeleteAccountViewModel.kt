/*
 * Supplies the privacy-rights text for its screen as a StateFlow of StringFormatter, choosing once
 * at construction between the remote configuration string and a bundled string resource. The
 * choice is made when the view model is created, so a later remote change is not picked up by an
 * existing instance. It also gives the base view model fixed screen and category names.
 */
package com.fenbenix.chevron.feature.home.account.help.delete

import com.chevron.extramile.R
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class CaDeleteAccountViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    remoteConfig: RemoteConfig,
) : BaseChevronViewModel(
    localUserHelper,
) {
    // Remote content wins when present, otherwise the bundled text is shown.
    private val mutablePrivacyRightsContent = MutableStateFlow(
        remoteConfig.privacyRightsContent.takeIf { it.isNotEmpty() }?.let { text ->
            StringFormatter(text)
        } ?: StringFormatter(R.string.your_privacy_rights_content)
    )
    /**
     * Read-only view of the content; nothing in this class assigns a new value, so collectors see
     * only the value chosen at construction.
     */
    val privacyRightsContentFlow: StateFlow<StringFormatter> = mutablePrivacyRightsContent.asStateFlow()

    /**
     * Fixed names returned to the base view model for this screen.
     */
    override fun getScreenName(): String = "help"
    override fun getScreenCategory(): String = "caUserDeletion"
}
