/*
 * Holds the category screen's state. The activity sets selectedCategory and seeds mutableUiData,
 * the screen reads uiDataFlow, and user actions come back through handleInteraction.
 */
package com.fenbenix.chevron.feature.privacy.settings.category

import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PrivacyCategoryViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val consentManager: ConsentManager,
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName() = "privacy"
    override fun getScreenCategory() = "privacyCategory"

    /**
     * Stays strictly necessary until the activity sets it from the intent; a toggle sends its
     * consent for whatever category is stored here.
     */
    var selectedCategory: ConsentManager.Category = ConsentManager.Category.StrictlyNecessary

    val mutableUiData: MutableStateFlow<PrivacyCategoryUiData> =
        MutableStateFlow(PrivacyCategoryUiData())
    val uiDataFlow: StateFlow<PrivacyCategoryUiData> = mutableUiData.asStateFlow()

    fun handleInteraction(interaction: PrivacyCategoryInteraction) {
        when (interaction) {
            PrivacyCategoryInteraction.Back -> onBackPressed()
            PrivacyCategoryInteraction.Toggle -> {
                // The flip happens first so the consent SDK receives the new state; for example,
                // if isOn was true it becomes false, and false is sent for the category id.
                mutableUiData.update { it.copy(isOn = !it.isOn) }
                consentManager.consentSdk.updatePurposeConsent(selectedCategory.id, mutableUiData.value.isOn)
            }
        }
    }
}
