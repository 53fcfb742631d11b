package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import androidx.activity.viewModels
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.ContainerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class ContactActivity : Hilt_ContactActivity<ContainerViewModel>() {

    override val viewModel: ContainerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the fragment is added, because R.id.container lives in it.
        setContentView(R.layout.act_fragment_container)
        // Only add the first screen when the activity is not being restored
        if (savedInstanceState == null) {
            // ContactTopicFragment is the first screen. Restored instances get their fragments
            // back from the FragmentManager instead.
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ContactTopicFragment())
                .commit()
        }
    }
}
