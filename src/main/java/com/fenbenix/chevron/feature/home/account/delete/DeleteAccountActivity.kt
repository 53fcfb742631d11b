/*
 * Hosts the delete-account screen. It gets its view model through Hilt and renders
 * DeleteAccountScreen with an interaction handler built from this activity.
 */
package com.fenbenix.chevron.feature.home.account.delete

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class DeleteAccountActivity : Hilt_DeleteAccountActivity<DeleteAccountViewModel>() {
    public override val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler receives the Back and Delete taps the screen reports, so the screen holds no
        // reference to the activity.
        setContent { DeleteAccountScreen(DeleteAccountInteractionHandler(this, 0)) }
    }
}
