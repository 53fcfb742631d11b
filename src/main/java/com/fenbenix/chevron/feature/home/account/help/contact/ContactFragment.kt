/*
 * Contact form screen. onCreate copies the store, topic and request type from the fragment
 * arguments into the activity-scoped ContactViewModel. onCreateView binds the form layout to that
 * model and hands its clicks to it. Choices made on other screens come back as fragment results: a
 * REQUEST_TYPE result updates both the model and the argument, and a REPLY_CHANNEL result pushes
 * ReplyOptionFragment into R.id.container. Every navigation reads store, topic and requestType
 * from the arguments when it runs, so it passes the latest request type.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.FrgContactBinding
import com.fenbenix.chevron.feature.base.BaseChevronFragment
import com.fenbenix.chevron.model.ReplyChannel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronFragment::class)
internal class ContactFragment : Hilt_ContactFragment<ContactViewModel>() {

    /**
     * Each delegate keys the Bundle by the property name, so these three values live under
     * "store", "topic" and "requestType"; renaming a property changes its key.
     */
    var store by StoreArgumentDelegate()

    var topic by TopicArgumentDelegate()

    var requestType by RequestTypeArgumentDelegate()

    /** The contact activity's form, shared with the reply screens that send it. */
    override val viewModel: ContactViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the argument values into the view model. A missing topic throws here.
        viewModel.store.set(store)
        viewModel.topic.set(topic)
        viewModel.requestType.set(requestType)

        // Updates the view model and the fragment's requestType argument, which is what the
        // later navigation passes on.
        setFragmentResultListener("REQUEST_TYPE") { requestKey, result ->
            @Suppress("DEPRECATION")
            val chosenRequestType = result.getSerializable("REQUEST_TYPE") as? RequestType
            // A result without a RequestType sets the model to null but keeps the previous
            // argument, so later navigation still passes the older request type.
            viewModel.requestType.set(chosenRequestType)
            chosenRequestType?.let { requestType = it }
        }

        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Only RESULT_OK pushes RecipientListFragment; a cancelled or other result leaves
                // this screen showing.
                AppCompatActivity.RESULT_OK -> {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.container, RecipientListFragment.createInstance(store = store, topic = topic, requestType = requestType), RecipientListFragment.TAG)
                        .addToBackStack(RecipientListFragment.TAG)
                        .commit()
                }
            }
        }

        // A missing or non-ReplyChannel value falls back to EMAIL. Like the listener above, it is
        // tied to this fragment's lifecycle and delivers results only while the fragment is at
        // least started.
        setFragmentResultListener("REPLY_CHANNEL") { requestKey, result ->
            @Suppress("DEPRECATION")
            val replyChannel = result.getSerializable("REPLY_CHANNEL") as? ReplyChannel ?: ReplyChannel.EMAIL
            parentFragmentManager.beginTransaction()
                .replace(R.id.container, ReplyOptionFragment.createInstance(replyChannel, store, topic, requestType), ReplyOptionFragment.TAG)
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
        binding.headerLayout.setOnClickListener { viewModel.close(this) }

        // This launcher is handed to the model's footer handler; its callback builds
        // RecipientListFragment from the argument values current when the activity returns.
        val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.container, RecipientListFragment.createInstance(store = store, topic = topic, requestType = requestType), RecipientListFragment.TAG)
                        .addToBackStack(RecipientListFragment.TAG)
                        .commit()
                }
            }
        }

        binding.footerLayout.setOnClickListener { viewModel.onFooterClicked(this, activityResultLauncher) }
        binding.formLayout.setOnClickListener { viewModel.onRequestTypeClicked(this) }
        binding.contentLayout.setOnClickListener { viewModel.onTopicClicked(this) }
        binding.button.setOnClickListener { viewModel.onSendButtonClicked(this) }
        // The scroll is posted 50 ms later rather than run inside the click, so it measures the
        // content as laid out by then.
        binding.editText.setOnClickListener { binding.scrollView.postDelayed(ScrollToBottomRunnable(binding), 50) }
        // Focus shows the cursor and hides the footer; losing focus only hides the cursor, and
        // nothing here shows the footer again.
        binding.editText.setOnFocusChangeListener {  _, hasFocus ->
            when (hasFocus) {
                true -> {
                    binding.editText.isCursorVisible = true
                    binding.footerLayout.isGone = true

                }
                false -> {
                    binding.editText.isCursorVisible = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventStream
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    // Null events, events whose getContentIfNotHandled gives null, and a null
                    // fenbenixActivity all skip the success toast.
                    it?.getContentIfNotHandled()?.let { _ ->
                        fenbenixActivity?.showToast(messageRes = R.string.send_msg_success)
                    }
                }
        }

        binding.viewModel = viewModel
        // Using the view lifecycle owner stops binding updates once the view is destroyed, even
        // while the fragment stays in the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    companion object
}
