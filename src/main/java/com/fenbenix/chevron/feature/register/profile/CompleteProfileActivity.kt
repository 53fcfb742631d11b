package com.fenbenix.chevron.feature.register.profile

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.customdialog.CustomStyledDialog
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.register.alldone.AllDoneActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class CompleteProfileActivity : Hilt_CompleteProfileActivity<CompleteProfileViewModel>() {

    override val viewModel: CompleteProfileViewModel by viewModels()

    override fun handleBackPress() {
        val dialog = CustomStyledDialog()
        dialog.builder(this, viewModel.getScreenName()).apply {
            setTitle(R.string.complete_profile_cancel_title)
            setMessage(R.string.complete_profile_cancel_msg)
            // A null listener leaves the user on this screen; only the negative button finishes
            // the activity.
            setPositiveButton(R.string.no_continue, null)
            setNegativeButton(R.string.yes_cancel) { finish() }
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collects only while at least STARTED, so navigation never fires while the activity
            // is in the background; collection resumes on return.
            viewModel.completionEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // Null values, and events whose content was already taken, are skipped, so a
                // redelivered value does not navigate twice.
                it?.getContentIfNotHandled()?.let { result ->
                    if (result.goToHome) {
                        navigateToActivity<HomeActivity>()
                    } else {
                        navigateToActivity<AllDoneActivity>()
                    }
                }
            }
        }
        
        enableEdgeToEdge()
        setContent {
            CompleteProfileContent()
        }

    }

}
