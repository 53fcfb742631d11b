package com.fenbenix.chevron.feature.home.account.help.contact.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.contact.enter.ContactChannel
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoActivity
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestType
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestTypeActivity
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopicActivity
import com.fenbenix.chevron.feature.preview.image.ImagePreviewActivity
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.type.CustomerRequestType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.StringFormatter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The contact form: station, topic, request type, message and up to four photos, then how to
 * answer.
 */
@AndroidEntryPoint(BaseChevronActivity::class)
class ContactUsActivity : Hilt_ContactUsActivity<ContactUsViewModel>(), ContactOptionCallbacks {

    override val viewModel by viewModels<ContactUsViewModel>()

    private val pickPhotos = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(MAX_PHOTOS)) {
        viewModel.addPhotos(it)
    }

    private val previewPhoto = registerForActivityResult(ImagePreviewActivity.Contract()) { result ->
        if (result?.action == ImagePreviewActivity.Contract.Action.Delete) {
            viewModel.removePhoto(android.net.Uri.parse(result.id))
        }
    }

    private val selectTopic = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.serializable<ContactTopic>(ContactTopicActivity.CONTACT_TOPIC_EXTRA)
            ?.takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let(viewModel::selectTopic)
    }

    private val selectStation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.selectStore(result.data?.parcelable<Store>(SELECTED_STATION_EXTRA))
        }
    }

    private val enterContactInfo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val info = data.getStringExtra("CONTACT_INFO")
            when (data.serializable<ContactChannel>("CHANNEL")) {
                ContactChannel.Email -> viewModel.submit(email = info)
                ContactChannel.Phone -> viewModel.submit(phone = info)
                null -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            intent.serializable<ContactTopic>(ContactTopicActivity.CONTACT_TOPIC_EXTRA)?.let(viewModel::selectTopic)
            readRequestType(intent)
        }

        lifecycleScope.launch {
            viewModel.submitEventsFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event.getContentIfNotHandled()?.let {
                        showSuccessCheckMark(StringFormatter(R.string.contact_us_sent), finishOnDismiss = true)
                    }
                }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                ContactUsScreen(
                    inProgressFlow = viewModel.isLoading,
                    uiMainStateFlow = viewModel.uiState,
                    uiMessageStateFlow = viewModel.commentInputState,
                    interact = { it(this) }
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readRequestType(intent)
    }

    private fun readRequestType(intent: Intent) {
        val type = intent.serializable<CustomerRequestType>(REQUEST_TYPE_EXTRA) ?: return
        RequestType.entries.firstOrNull { it.beType == type }?.let(viewModel::selectRequestType)
    }

    override fun onBackClick() = finish()

    override fun onCallNowClick() = dialPhoneNumber(getString(R.string.contact_phone))

    // The station picker is started by name: its screen is built apart from this form's.
    override fun onSelectStationClick() =
        selectStation.launch(Intent().setClassName(this, SELECT_STATION_ACTIVITY))

    override fun onSelectAboutClick() = selectTopic.launch(ContactTopicActivity.buildResultIntent(this))

    override fun onSelectMessageTypeClick() = navigateToActivity(RequestTypeActivity::class)

    override fun onAddPhotoClick() =
        pickPhotos.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    override fun onPhotoClick(photo: ContactUsState.Photo) =
        previewPhoto.launch(ImagePreviewActivity.Contract.Input.AndroidUri(photo.uri))

    override fun onRemovePhotoClick(photo: ContactUsState.Photo) = viewModel.removePhoto(photo.uri)

    override fun onMessageChange(message: String) = viewModel.changeMessage(message)

    override fun onSubmitClick() = viewModel.setContactOptionsVisible(true)

    override fun onDismissSheetOptionsClick() = viewModel.setContactOptionsVisible(false)

    override fun onContactByEmailClick() = enterContactInfo(ContactChannel.Email)

    override fun onContactByPhoneClick() = enterContactInfo(ContactChannel.Phone)

    override fun onDoNotContactClick() {
        viewModel.setContactOptionsVisible(false)
        viewModel.submit()
    }

    private fun enterContactInfo(channel: ContactChannel) {
        viewModel.setContactOptionsVisible(false)
        enterContactInfo.launch(Intent(this, EnterContactInfoActivity::class.java).putExtra("CHANNEL", channel))
    }

    companion object {
        private const val MAX_PHOTOS = 4
        private const val REQUEST_TYPE_EXTRA = "REQUEST_TYPE"
        const val SELECTED_STATION_EXTRA = "SELECTED_STATION"
        private const val SELECT_STATION_ACTIVITY =
            "com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationActivity"

        /**
         * Opens the form (or brings an open one back to the front) with the given request type.
         */
        fun buildIntent(context: Context, requestType: CustomerRequestType, block: Intent.() -> Unit): Intent =
            Intent(context, ContactUsActivity::class.java)
                .putExtra(REQUEST_TYPE_EXTRA, requestType)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .apply(block)
    }
}

@Suppress("DEPRECATION")
private inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, T::class.java) else getSerializableExtra(key) as? T

@Suppress("DEPRECATION")
private inline fun <reified T : android.os.Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, T::class.java) else getParcelableExtra(key) as? T
