package com.fenbenix.chevron.feature.home.account.help.contact.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.CallSynchronyActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import com.fenbenix.chevron.type.AboutContactType
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class ContactTopicActivity : Hilt_ContactTopicActivity<ContactTopicViewModel>() {

    override val viewModel by viewModels<ContactTopicViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forResult = intent.getBooleanExtra(FOR_RESULT_EXTRA, false)
        enableEdgeToEdge()
        setContent {
            AppTheme {
                ContactTopicScreen(
                    viewModel.state,
                    ::closeScreen,
                    { onTopicSelected(it, forResult) }
                )
            }
        }
    }

    fun closeScreen() = finish()

    private fun onTopicSelected(topic: ContactTopic, forResult: Boolean) {
        when (topic.beType) {
            // The card account is handled by the card issuer, on the phone.
            AboutContactType.TechronAdvantage -> navigateToActivity(CallSynchronyActivity::class)
            AboutContactType.UNKNOWN__ -> Unit
            else -> if (forResult) {
                // The form that asked for a topic gets it back under CONTACT_TOPIC.
                setResult(Activity.RESULT_OK, Intent().putExtra(CONTACT_TOPIC_EXTRA, topic))
                finish()
            } else {
                navigateToActivity(
                    ContactUsActivity::class,
                    bundle = Bundle().apply { putSerializable(CONTACT_TOPIC_EXTRA, topic) }
                )
            }
        }
    }

    companion object {
        const val CONTACT_TOPIC_EXTRA = "CONTACT_TOPIC"
        private const val FOR_RESULT_EXTRA = "FOR_RESULT_EXTRA"

        /** Opens the topic list so that the chosen topic comes back as the result. */
        fun buildResultIntent(context: Context): Intent =
            Intent(context, ContactTopicActivity::class.java).putExtra(FOR_RESULT_EXTRA, true)
    }
}
