/*
 * Runs the help and support screen: onCreate binds HelpSupportViewModel to the layout, and each
 * public handler takes the tapped View, opens a destination, then logs the tap. Contact us picks
 * the support chat or ContactActivity from a remote config flag, and terms and privacy read their
 * URLs from shared preferences with fixed fallbacks. Hilt injects supportChat during
 * super.onCreate, so the handlers rely on creation having finished.
 */
package com.fenbenix.chevron.feature.home.account.help

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import android.widget.TextView
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.databinding.ActHelpSupportBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactActivity
import com.fenbenix.chevron.feature.home.account.help.delete.CaDeleteAccountActivity
import com.fenbenix.chevron.feature.onboarding.OnboardingActivity
import com.fenbenix.chevron.service.SfmcSupportChat
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class HelpSupportActivity : Hilt_HelpSupportActivity<HelpSupportViewModel>() {

    override val viewModel: HelpSupportViewModel by viewModels()

    @Inject
    lateinit var supportChat: SfmcSupportChat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets LiveData-backed bindings in the layout update.
        DataBindingUtil.setContentView<ActHelpSupportBinding>(this, R.layout.act_help_support).apply {
            this.model = viewModel
            this.lifecycleOwner = this@HelpSupportActivity
        }
    }

    /** Logs a tap on one of the layout's text rows under its text. */
    private fun logClick(view: View) = trackClick((view as? TextView)?.text?.toString().orEmpty())

    fun openContactUs(view: View) {
        // Remote config picks the route: the chat when the chat bot flag is on, otherwise the
        // native contact form.
        if (supportChat.remoteConfig.isChatBotEnabled) {
            // The chat launch runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first, and logClick below does not wait for it.
            lifecycleScope.launch {
                supportChat.launch(this@HelpSupportActivity)
            }
        } else {
            navigateToActivity(ContactActivity::class)
        }
        logClick(view)
    }

    fun openCaPolicy(view: View) {
        navigateToActivity(CaDeleteAccountActivity::class)
        // Besides the generic click log, a CA privacy click-out event is sent with the link name
        // and a count of 1.
        val helper: AnalyticsHelper = viewModel.localUserHelper.analyticsHelper
        helper.logEvent(
            "ca_delete_account",
            mapOf("user_clickout_linkname" to "CA Privacy", "user_clickout" to 1)
        )
        logClick(view)
    }

    fun openFAQ(view: View) {
        openCustomTab("https://www.fuelrewards.example/content/rewards/en_us/home/mobile-app-faqs.html", false)
        logClick(view)
    }

    fun openTutorial(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("TUTORIAL_MODE_KEY", true)
        navigateToActivity(OnboardingActivity::class, bundle = bundle)
        logClick(view)
    }

    fun openTermsAndConditions(view: View) {
        val sharedPreferences = viewModel.localUserHelper.preferencesHelper.preferences
        // The stored URL wins, and the default is returned only when the key is absent; the elvis
        // below repeats it because getString's result is nullable.
        val url = sharedPreferences.getString(
            "TERMS_URL_KEY",
            "https://static.fuelrewards.example/\$web/terms.html"
        )
        openCustomTab(url ?: "https://static.fuelrewards.example/\$web/terms.html", false)
        logClick(view)
        // Each of these two handlers sends a named event in addition to the click log.
        analyticsHelper.trackEvent("TermsConditions")
    }

    fun openPrivacyPolicy(view: View) {
        val sharedPreferences = viewModel.localUserHelper.preferencesHelper.preferences
        val url = sharedPreferences.getString(
            "PRIVACY_URL_KEY",
            "https://static.fuelrewards.example/\$web/privacy.html"
        )
        openCustomTab(url ?: "https://static.fuelrewards.example/\$web/privacy.html", false)
        logClick(view)
        analyticsHelper.trackEvent("PrivacyPolicy")
    }

    companion object
}
