package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.FrgContactBinding
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.core.base.BaseFenbenixViewModel
import kotlinx.coroutines.launch

/**
 * Holds the contact form. Store, topic and request type are kept in the fragment arguments under
 * their property names, so they are restored with the fragment.
 */
class ContactFragment : BaseChevronFragment<ContactViewModel>() {

    /**
     * Reads as null when there are no arguments or no store entry; it never throws.
     */
    var store by StoreArgumentDelegate()

    /**
     * Reading this before it has been set throws, because the delegate errors on a missing
     * argument.
     */
    var topic by TopicArgumentDelegate()

    var requestType by RequestTypeArgumentDelegate()

    /**
     * Copies the argument values into the view model. A missing topic or request type throws here.
     */
    override fun createViewModel(): BaseFenbenixViewModel =
        ViewModelProvider(this, getViewModelFactory())
            .get(ContactViewModel::class.java)
            .also {
                it.store.set(store)
                it.topic.set(topic)
                it.requestType.set(requestType)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Updates only the view model. The fragment's topic and requestType arguments keep their
        // earlier values, and those arguments are what the later navigation passes on.
        setFragmentResultListener("REQUEST_TYPE") { requestKey, result ->
            val contactTopic = result.getString("CONTACT_TOPIC", ContactTopic.TopicGeneralInquiries.value)
            getViewModel().topic.set(ContactTopic.safeValueOf(contactTopic))
            getViewModel().requestType.set(result.getParcelable("KEY_REQUEST_TYPE"))
        }

        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.mainContent, RecipientListFragment.createInstance(store = store, topic = topic, requestType = requestType), RecipientListFragment.TAG)
                        .addToBackStack(RecipientListFragment.TAG)
                        .commit()
                }
            }
        }

        // Opens the reply option screen for the chosen channel, defaulting to email. It goes on
        // the back stack, so Back returns to this form.
        setFragmentResultListener("REPLY_CHANNEL") { requestKey, result ->
            val replyChannel = result.getString("REPLY_CHANNEL", ReplyChannel.Email.value)
            parentFragmentManager.beginTransaction()
                .replace(R.id.mainContent, ReplyOptionFragment.createInstance(ReplyChannel.safeValueOf(replyChannel), store, topic, requestType), ReplyOptionFragment.TAG)
                .addToBackStack(ReplyOptionFragment.TAG)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FrgContactBinding.inflate(inflater)
        binding.headerLayout.setOnClickListener { getViewModel().close(this) }

        // Launched through the footer click. Only RESULT_OK moves on to the recipient list; any
        // other result leaves this screen as it is.
        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.mainContent, RecipientListFragment.createInstance(store = store, topic = topic, requestType = requestType), RecipientListFragment.TAG)
                        .addToBackStack(RecipientListFragment.TAG)
                        .commit()
                }
            }
        }

        binding.footerLayout.setOnClickListener { getViewModel().onFooterClicked(this, activityResultLauncher) }
        binding.formLayout.setOnClickListener { getViewModel().onRequestTypeClicked(this) }
        binding.contentLayout.setOnClickListener { getViewModel().onTopicClicked(this) }
        binding.button.setOnClickListener { getViewModel().onSendButtonClicked(this) }
        // Posted with a 50 ms delay so the scroll runs after pending layout work rather than
        // inside the click.
        binding.editText.setOnClickListener { binding.scrollView.postDelayed(ScrollToBottomRunnable(binding), 50) }
        binding.editText.setOnFocusChangeListener {  _, hasFocus ->
            when (hasFocus) {
                true -> {
                    binding.editText.isCursorVisible = true
                    // The footer is hidden while typing and is not shown again when focus is lost.
                    binding.footerLayout.isGone = true

                }
                false -> {
                    binding.editText.isCursorVisible = false
                }
            }
        }

        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED, so the success message is not
            // shown while the fragment is in the background.
            getViewModel().eventStream
                .flowWithLifecycle(lifecycle)
                .collect {
                    // The success message appears only when getContentIfNotHandled returns
                    // non-null content.
                    it?.getContentIfNotHandled()?.let { _ ->
                        getBaseActivity()?.showMessage(
                            messageResourceId = R.string.send_msg_success,
                            autoHide = true
                        )
                    }
                }
        }

        binding.viewModel = getViewModel()
        // Ties binding observers to the view lifecycle, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    companion object
}
