/*
 * Holds the privacy settings screen state and exposes it to the UI as read-only StateFlows. On
 * creation it asks the consent SDK for preference-center data. When that data exists, its texts
 * and categories replace the defaults that the state starts with. updateCategoryConsent changes
 * one category's switch in that state and then passes the same choice to the SDK. The dialog,
 * pending-navigation and close flows are published read-only alongside the settings, and the
 * navigation and close sources are internal, so code elsewhere in the module can emit to them.
 */
package com.fenbenix.chevron.feature.privacy.settings

import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.feature.privacy.PrivacySettingsUiData
import com.fenbenix.chevron.feature.privacy.label
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.StringFormatter

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PrivacySettingsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val consentManager: ConsentManager
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Starts from PrivacySettingsUiData() defaults, which init overwrites field by field when the
     * SDK supplies text.
     */
    private val _settings = MutableStateFlow(
        PrivacySettingsUiData(),
    )

    val settings: StateFlow<PrivacySettingsUiData> = _settings.asStateFlow()

    /**
     * Typed Any? so any dialog model can be published, and it starts at null.
     */
    private val _dialog = MutableStateFlow<Any?>(null)

    val dialogFlow: StateFlow<Any?> = _dialog.asStateFlow()

    /**
     * Navigation targets are wrapped in Event and kept internal so other classes in the module can
     * post them.
     */
    internal val _pendingNavigationScreen = MutableStateFlow<Event<String>?>(null)

    val pendingNavigationFlow: StateFlow<Event<String>?> =
        _pendingNavigationScreen.asStateFlow()

    internal val _close = MutableStateFlow<Event<Unit>?>(null)

    val closeFlow: StateFlow<Event<Unit>?> = _close.asStateFlow()

    /**
     * Set only in init from the SDK's AboutLink value, and stays null when the SDK returns no
     * preference-center data.
     */
    var linkUrl: String? = null
        private set

    init {
        // A null result makes ui null below, so the default settings and a null linkUrl are kept.
        val preferenceCenterData = consentManager.consentSdk.getPreferenceCenterData()
        val ui = if (preferenceCenterData != null) {
            ConsentManager.UiDataPreferences(
                title = ConsentManager.readString(preferenceCenterData, "MainText"),
                text = ConsentManager.readString(preferenceCenterData, "MainInfoText"),
                linkText = ConsentManager.readString(preferenceCenterData, "AboutText"),
                aboutLink = ConsentManager.readString(preferenceCenterData, "AboutLink"),
                subtitle = ConsentManager.readString(preferenceCenterData, "PreferenceCenterManagePreferencesText"),
                allowAll = ConsentManager.readString(preferenceCenterData, "ConfirmText"),
                rejectAll = ConsentManager.readString(preferenceCenterData, "PCenterRejectAllButtonText"),
                categories = ConsentManager.readCategories(preferenceCenterData),
                confirmButton = ConsentManager.readString(preferenceCenterData, "PreferenceCenterConfirmText"),
            )
        } else {
            null
        }

        // Each text falls back to the current default when the SDK value is null. Categories are
        // rebuilt only from the SDK map: a missing title uses category.label(), and a missing
        // description uses the consent_always_active string. For example, StrictlyNecessary with
        // no description shows the always-active text and gets isEditable false, so its switch
        // cannot be changed later.
        if (ui != null) {
            linkUrl = ui.aboutLink

            // Texts delivered by the consent SDK replace the built-in defaults.
            _settings.update { current ->
                PrivacySettingsUiData.create(
                    title = ui.title?.let { StringFormatter(it) } ?: current.title,
                    text = ui.text?.let { StringFormatter(it) } ?: current.text,
                    linkText = ui.linkText?.let { StringFormatter(it) } ?: current.linkText,
                    subtitle = ui.subtitle?.let { StringFormatter(it) } ?: current.subtitle,
                    allowAll = ui.allowAll?.let { StringFormatter(it) } ?: current.allowAll,
                    rejectAll = ui.rejectAll?.let { StringFormatter(it) } ?: current.rejectAll,
                    categories = ui.categories.mapValues { (category, cat) ->
                        PrivacyCategoryUiData(
                            title = cat.title?.let { StringFormatter(it) } ?: category.label(),
                            description = cat.description?.let { StringFormatter(it) }
                                ?: StringFormatter(R.string.consent_always_active),
                            isEditable = category != ConsentManager.Category.StrictlyNecessary,
                        )
                    },
                    confirmButton = ui.confirmButton?.let { StringFormatter(it) }
                        ?: current.confirmButton,

                    )
            }
        }
    }

    /**
     * Works on a copy of the category map. An entry changes only if it exists and is editable, so
     * toggling StrictlyNecessary or an absent category leaves the map unchanged.
     */
    fun updateCategoryConsent(category: ConsentManager.Category, isConsented: Boolean) {
        _settings.update { current ->
            val updatedCategories = current.categories.toMutableMap()

            // Only editable categories change their switch state.
            updatedCategories[category]
                ?.takeIf { it.isEditable }
                ?.let { existing ->
                    updatedCategories[category] =
                        PrivacyCategoryUiData.copyWithIsOn(existing, isOn = isConsented)
                }

            // Rebuilds the state through create, carrying every non-category field over unchanged
            // from current.
            PrivacySettingsUiData.create(
                title = current.title,
                text = current.text,
                linkText = current.linkText,
                subtitle = current.subtitle,
                allowAll = current.allowAll,
                rejectAll = current.rejectAll,
                categories = updatedCategories,
                confirmButton = current.confirmButton
            )
        }

        // Runs after the state update for every call, passing category.id as the SDK purpose
        // identifier.
        consentManager.consentSdk.updatePurposeConsent(category.id, isConsented)
    }

    /**
     * Fixed identifiers that the base view model can query for this screen.
     */
    override fun getScreenName(): String {
        return "privacy"
    }

    override fun getScreenCategory(): String {
        return "privacySettings"
    }
}
