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

@HiltViewModel
class PrivacyCategoryViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val consentManager: ConsentManager,
) : BaseChevronViewModel(localUserHelper) {

    override val screenName = "privacy"
    override val screenCategory = "privacyCategory"

    /**
     * Placeholder until the activity's onCreate assigns the category from the intent.
     */
    var selectedCategory: ConsentManager.Category = ConsentManager.Category.StrictlyNecessary

    /**
     * Public so the activity can write the first state. The screen reads only the read-only
     * uiDataFlow.
     */
    val mutableUiData: MutableStateFlow<PrivacyCategoryUiData> =
        MutableStateFlow(PrivacyCategoryUiData())
    val uiDataFlow: StateFlow<PrivacyCategoryUiData> = mutableUiData.asStateFlow()
}
