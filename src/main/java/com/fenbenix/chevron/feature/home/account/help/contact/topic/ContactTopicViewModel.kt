package com.fenbenix.chevron.feature.home.account.help.contact.topic

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ContactTopicViewModel @Inject constructor(
    userHelper: LocalUserHelper
) : BaseChevronViewModel(userHelper) {

    /** The topics offered, in on-screen order. */
    val state: StateFlow<List<ContactTopic>> = MutableStateFlow(ContactTopic.entries).asStateFlow()

    override fun getScreenName(): String = "feedback"
    override fun getScreenCategory(): String = "contactTopic"
}
