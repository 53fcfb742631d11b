/*
 * Hosts the request-type picker: it draws RequestTypeScreen over every RequestType entry and
 * handles its interactions, opening the contact form for a chosen type or going back.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class RequestTypeActivity : Hilt_RequestTypeActivity<RequestTypeViewModel>() {

    /**
     * viewModels scopes the ViewModel to this activity so it survives configuration changes, and
     * it fills the base class's viewModel property.
     */
    override val viewModel by viewModels<RequestTypeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {

            RequestTypeScreen(
                requestTypes = RequestType.entries,
                interact = {

                    when (it) {
                        is RequestTypeInteractions.RequestTypeSelected -> {

                            // Only the backend type, beType, reaches the contact form; the enum's
                            // label resource stays on this screen.
                            val intent = ContactUsActivity.buildIntent(this, it.requestType.beType) {
                            }

                            startActivity(intent)
                        }
                        RequestTypeInteractions.Back -> onBackPressed()
                    }
                }
            )
        }
    }

    companion object
}
