/*
 * Dialog fragment that lists phone numbers and passes a tapped one to the host activity's view
 * model. onAttach seeds the view model's list from the fragment arguments and marks the entry
 * equal to selectedPhone. Content collects phoneNumbersFlow and draws one row per item. A tap runs
 * PhoneItemClickFunction against the same view model. onViewCreated collects eventFlow2 while the
 * view is at least STARTED and hands each unhandled number to callUs on the host view model.
 */
package com.fenbenix.chevron.feature.home.account.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.core.base.BaseFenbenixDialogFragment
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFenbenixDialogFragment::class)
class SelectPhoneNumberDialog : Hilt_SelectPhoneNumberDialog<SelectPhoneNumberViewModel>() {
  /**
   * Scoped to this fragment, so onAttach, the rows and the collector all use one instance.
   */
  override val viewModel: SelectPhoneNumberViewModel by viewModels()

  /**
   * Stored in the arguments Bundle under the key "phones". Reading it throws IllegalStateException
   * when it is absent.
   */
  internal var phones by SelectPhoneNumberDialogArgumentDelegate()
  /**
   * Stored under the key "selectedPhone". It reads as null when absent, and then no row is
   * selected.
   */
  internal var selectedPhone by SelectPhoneNumberDialogNullableArgumentDelegate()

  fun setupObservers() {}

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Arguments must be set before attach, or reading phones throws. Each attach rebuilds the
    // list: phones ["111", "222"] with selected "222" gives selected flags [false, true].
    val phoneNumbers = phones
    val selected = selectedPhone
    viewModel.mutablePhoneNumbers.value = phoneNumbers.map {
      PhoneSelectorItemViewModel(phone = it, selected = it == selected)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ) = ComposeView(requireContext()).apply {
    // Disposes the composition when the view's lifecycle owner is destroyed, so it follows the
    // fragment's view rather than the fragment.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent { this@SelectPhoneNumberDialog.Content() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val eventFlow = viewModel.eventFlow2
    val lifecycleOwner = viewLifecycleOwner
    lifecycleOwner.lifecycleScope.launch {
      // Collection pauses below STARTED and resumes on return. The view lifecycle scope ends it
      // when the view is destroyed.
      eventFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
      .collect {
        // Skips null events and events whose getContentIfNotHandled call yields null.
        val phoneNumber = it?.getContentIfNotHandled() ?: return@collect

        val activity = fenbenixActivity
        // Both failure cases log a non-fatal error when a handler is set, then drop the number
        // instead of throwing.
        val hostViewModel: SelectPhoneNumberHostViewModel? = when {
          activity == null -> {
            NonFatalLogger.handler?.invoke(
              IllegalStateException("ERROR: Host activity is not initialized or is not derived from BaseFenbenixActivity."),
              emptyMap()
            )
            null
          }

          activity.viewModel !is SelectPhoneNumberHostViewModel -> {
            NonFatalLogger.handler?.invoke(
              IllegalStateException(
                "ERROR: ${activity.viewModel::class.jvmName} should implement ${SelectPhoneNumberHostViewModel::class.jvmName}!"
              ),
              emptyMap()
            )
            null
          }

          else -> activity.viewModel as SelectPhoneNumberHostViewModel
        }
        hostViewModel?.callUs(phoneNumber)
      }
    }
  }

  @Composable
  private fun Content() {
    // Reading this state makes Content recompose whenever the flow holds a new list, for example
    // after a tap changes the selection.
    val phoneItems = viewModel.phoneNumbersFlow.collectAsState()

    // Padding comes before background, so the white rounded card sits 16dp inside the edges and
    // scrolls its rows.
    Column(
      modifier = Modifier
        .padding(16.dp)
        .background(color = colorResource(R.color.white), shape = RoundedCornerShape(10.dp))
        .verticalScroll(rememberScrollState())
    ) {
      for (phoneItem in phoneItems.value) {
        PhoneItem(phoneItem)
      }
    }
  }

  @Composable
  private fun PhoneItem(itemViewModel: PhoneSelectorItemViewModel) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
      modifier = Modifier
        .height(56.dp)
        .fillMaxWidth()
        .clickable { PhoneItemClickFunction(viewModel).invoke(itemViewModel) }
        .padding(horizontal = 12.dp, vertical = 16.dp),
    ) {
      Text(
        text = itemViewModel.phone,
        color = colorResource(R.color.chevron_strong_blue_dark),
        style = TextStyle(fontSize = 14.sp),
      )
      // The weighted spacer pushes the check icon to the end of the row.
      Spacer(Modifier.weight(1f))
      // A null contentDescription keeps the icon out of accessibility announcements, so the
      // selection is shown only visually.
      if (itemViewModel.selected) {
        Image(
          painter = painterResource(R.drawable.vec_properties_selected),
          colorFilter = ColorFilter.tint(color = colorResource(R.color.chevron_blue)),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
        )
      }
    }
  }

  companion object {}

}
