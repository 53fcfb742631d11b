package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.common.ContainerViewModel
import com.fenbenix.core.base.BaseFenbenixViewModel

class ContactActivity : BaseChevronActivity<ContainerViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before addFragment, because R.id.container lives in it.
        setContentView(R.layout.act_fragment_container)
        // Only add the first screen when the activity is not being restored
        if (!isRestored) {
            // ContactTopicFragment is the first screen. Restored instances get their fragments
            // back from the FragmentManager instead.
            addFragment(ContactTopicFragment(), R.id.container, null)
        }
    }

    override fun createViewModel(): BaseFenbenixViewModel {
        return ViewModelProvider(this, viewModelFactory).get(ContainerViewModel::class.java)
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }
}
