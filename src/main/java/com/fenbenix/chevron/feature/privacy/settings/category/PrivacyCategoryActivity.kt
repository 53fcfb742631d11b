/*
 * Opens the detail screen for one consent category. It reads the category from the launching
 * intent, seeds the view model's UI state from the consent manager's text overrides and the
 * locally stored consent, then hands the view model's state flow and interaction handler to the
 * Compose screen. The category must arrive under KEY_CATEGORY; without it the activity logs a
 * non-fatal error and finishes before any content is set. Seeding runs before setContent so the
 * first frame shows real data rather than the default UI data.
 */
package com.fenbenix.chevron.feature.privacy.settings.category

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.feature.privacy.label
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class PrivacyCategoryActivity : Hilt_PrivacyCategoryActivity<PrivacyCategoryViewModel>() {

    override val viewModel: PrivacyCategoryViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 added the typed getSerializableExtra overload; older versions use the deprecated
        // untyped call plus a safe cast, which yields null for a value of the wrong type.
        val category = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("KEY_CATEGORY", ConsentManager.Category::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("KEY_CATEGORY") as? ConsentManager.Category
        }
        if (category == null) {
            NonFatalLogger.log(IllegalStateException("Category is required"))
            finish()
            return
        }
        with(viewModel) {
            selectedCategory = category
            val uiDataCategory = consentManager.uiDataCategories[category]
            // Each text falls back when the category has no override: the title to the category's
            // label, the description to an empty string and the always-active text to the bundled
            // resource; strictly necessary is never editable.
            mutableUiData.value = PrivacyCategoryUiData(
                title = uiDataCategory?.title?.let(::StringFormatter) ?: category.label(),
                description = uiDataCategory?.description?.let(::StringFormatter)
                    ?: StringFormatter(""),
                alwaysActive = uiDataCategory?.alwaysActive?.let(::StringFormatter)
                    ?: StringFormatter(R.string.consent_always_active),
                isEditable = category != ConsentManager.Category.StrictlyNecessary,
                isOn = ConsentManager.Consent.fromValue(
                    consentManager.consentStore.getPurposeConsentLocal(
                        category.id
                    )
                ) == ConsentManager.Consent.Granted,
            )
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                PrivacyCategoryScreen(
                    uiDataFlow = viewModel.uiDataFlow,
                    interact = viewModel::handleInteraction,
                )
            }
        }
    }

    companion object
}
