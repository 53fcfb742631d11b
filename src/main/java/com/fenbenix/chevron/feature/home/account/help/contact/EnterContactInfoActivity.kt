/*
 * Builds the contact-entry screen: it reads the requested ContactChannel from the launching
 * intent, gives it to the view model, binds the layout and returns the entered value to the
 * caller. The view model's events flow is the only route to a result; when an event carries
 * content, the keyboard is hidden and RESULT_OK is set with the "CHANNEL" and "CONTACT_INFO"
 * extras before the activity finishes. The channel must be assigned before the binding is built,
 * because the autofill hint is chosen from vm.channel.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View.AUTOFILL_HINT_EMAIL_ADDRESS
import android.view.View.AUTOFILL_HINT_PHONE
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.databinding.ActEnterContactInfoBinding
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.ContactChannel.EMAIL
import com.fenbenix.chevron.feature.home.account.help.contact.ContactChannel.PHONE
import com.fenbenix.core.base.BaseFenbenixViewModel
import com.fenbenix.utils.NonFatalLogger
import kotlinx.coroutines.launch

/**
 * Enter phone or email address for the user to ask a question or provide feedback.
 */
class EnterContactInfoActivity : BaseChevronActivity<EnterContactInfoViewModel>() {

  override fun createViewModel(): BaseFenbenixViewModel {
    val vm = ViewModelProvider(
      this, viewModelFactory()
    ).get(EnterContactInfoViewModel::class.java)

    // API 33 and later use the typed getSerializableExtra overload; older versions cast the
    // untyped result, so a value of another type becomes null.
    val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent.getSerializableExtra("CHANNEL", ContactChannel::class.java)
    } else {
      intent.getSerializableExtra("CHANNEL") as? ContactChannel
    }
    // Assigning the channel also starts the view model's prefill from the stored user; without the
    // extra, a non-fatal error is logged and the activity finishes.
    channel?.let {
      vm.channel = it
    } ?: run {
      IllegalStateException("ContactChannel was not provided.")
        .let { NonFatalLogger.logger?.invoke(it) }
      finish()
    }

    lifecycleScope.launch {
      // Collected only while the lifecycle is at least STARTED, and the flow keeps no replay, so a
      // submit emitted while the screen is stopped is not delivered.
      vm.events
        .flowWithLifecycle(lifecycle)
        .collect { event ->
          event.content?.let { contactInfo ->
            window?.decorView?.apply {
              this.context.getSystemService(InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(windowToken, 0)
            }
            setResult(
              Activity.RESULT_OK, Intent()
                .putExtra("CHANNEL", vm.channel)
                .putExtra("CONTACT_INFO", contactInfo)
            )
            finish()
          }
        }
    }

    DataBindingUtil.setContentView<ActEnterContactInfoBinding>(
      this,
      R.layout.act_enter_contact_info
    ).apply {
      submitButton.setOnClickListener { vm.submit() }
      contactInput.setAutofillHints(
        when (vm.channel) {
          EMAIL -> AUTOFILL_HINT_EMAIL_ADDRESS
          PHONE -> AUTOFILL_HINT_PHONE
        }
      )
      viewModel = vm
      lifecycleOwner = this@EnterContactInfoActivity
    }

    return vm
  }

  override fun onResume() {
    super.onResume()
    window?.setSoftInputMode(SOFT_INPUT_STATE_VISIBLE)
  }

  override fun onInitViews() {
  }

  companion object
}
