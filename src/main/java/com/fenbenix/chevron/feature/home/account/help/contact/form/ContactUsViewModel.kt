/*
 * Holds the state of a contact form and sends it to the backend. Form fields live in one
 * `StateFlow`, while the typed message sits in its own flow. One-shot submit results go out
 * through a `SharedFlow`. When no nearest station is known at creation, an init coroutine picks a
 * store from the last known location, falling back to the most recent store; any manual
 * `selectStore` call cancels that lookup. `submit` uploads photos in parallel, then sends the
 * contact request with a composed comment and device details. Each photo's compressed file and
 * uploaded URL are written back into the state, so a retry can skip work already done.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import android.net.Uri
import android.os.Build
import com.chevron.extramile.R
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.data.StationsHolder
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.data.api.request.FileUploaderApi
import com.fenbenix.chevron.data.api.request.StoreApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestType
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.model.ReplyChannel
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.type.AboutContactType
import com.fenbenix.chevron.type.ContentCategory
import com.fenbenix.chevron.utils.ImageCompressor
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.BufferOverflow

@HiltViewModel
class ContactUsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val storeApi: StoreApi,
    private val authApi: AuthApi,
    private val fileUploaderApi: FileUploaderApi,
    private val config: RemoteConfig,
    private val imageCompressor: ImageCompressor,
    private val locationHelper: LocationHelper,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * The initial store comes from `StationsHolder.nearestStation`. It may be null, and that is
     * the only case that starts the location lookup in `init`.
     */
    private val stateFlow = MutableStateFlow(ContactUsState(store = StationsHolder.nearestStation))

    val uiState = stateFlow.asStateFlow()

    private val commentInput = MutableStateFlow("")

    val commentInputState = commentInput.asStateFlow()

    /**
     * With replay zero, an emission is lost if no collector is active. With one extra slot and
     * `DROP_OLDEST`, `tryEmit` never fails or suspends, and a slow collector sees only the latest
     * event.
     */
    private val submitEvents = MutableSharedFlow<Event<Unit>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val submitEventsFlow = submitEvents.asSharedFlow()

    private val errorEvents = MutableSharedFlow<Event<Any>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val errorEventsFlow = errorEvents.asSharedFlow()

    /**
     * Handle on the automatic store lookup from `init`, so that a store picked by the user is not
     * overwritten by a lookup that finishes later.
     */
    private var commentJob: Job? = null

    override fun getScreenName(): String = "feedback"

    override fun getScreenCategory(): String = "contactForm"

    init {
        if (stateFlow.value.store == null) {
            commentJob = launchMain {
                try {
                    val store = locationHelper.getLastKnownLocation()
                        ?.let {
                            // A missing location and an empty store list both throw `UNKNOWN`, so
                            // either one goes to the recent-store fallback below.
                            storeApi.stores(it, null, limit = 1).firstOrNull()
                                ?: throw FenbenixException.UNKNOWN
                        }
                        ?: throw FenbenixException.UNKNOWN

                    // `selectStore` cancels this same job, but the state update inside it still
                    // runs because nothing suspends after the cancel.
                    selectStore(store)
                } catch (e: Throwable) {
                    // Fall back to the most recent store
                    try {
                        // If there are no recent stores, this sets the store to null. A failing
                        // call only clears the job handle and leaves the store as it was.
                        selectStore(storeApi.recentStores().firstOrNull())
                    } catch (error: Throwable) {
                        commentJob = null
                    }
                }
            }
        }
    }

    /**
     * Adds photos in four steps: skip URIs already present, drop any that cannot be decoded, show
     * a single error if any were dropped, and cap the list at four. For example, with 3 existing
     * photos and 3 valid new ones, `take(4)` keeps just the first new one, and the other two are
     * discarded with no error shown.
     */
    fun addPhotos(uris: List<Uri>) {
        val newPhotos = uris.filter { uri ->
            stateFlow.value.photos.none { it.uri == uri }
        }
        val decodable = newPhotos.filter { uri ->
            runCatching {
                // A null stream, a null bitmap and any thrown exception all count as undecodable.
                imageCompressor.context.contentResolver.openInputStream(uri)
                    ?.use { android.graphics.BitmapFactory.decodeStream(it) != null } ?: false
            }.getOrDefault(false)
        }
        if (newPhotos.size != decodable.size) {
            showError(
                R.string.contact_us_image_decode_error_title,
                R.string.contact_us_image_decode_error_message,
            )
        }
        stateFlow.update { state ->
            state.copy(
                photos = (state.photos + decodable.map { uri -> ContactUsState.Photo(uri, null, null) }).take(4),
            )
        }
    }

    fun removePhoto(uri: Uri) {
        stateFlow.update { state ->
            state.copy(photos = state.photos.filterNot { it.uri == uri })
        }
    }

    fun resetSubmitting() {
        stateFlow.update { state ->
            state.copy(isSubmitting = false)
        }
    }

    fun selectStore(store: Store?) {
        commentJob?.cancel()
        commentJob = null

        stateFlow.update { state ->
            state.copy(store = store)
        }
    }

    fun selectTopic(topic: ContactTopic) {
        stateFlow.update { state -> state.copy(topic = topic) }
    }

    fun selectRequestType(requestType: RequestType) {
        stateFlow.update { state -> state.copy(requestType = requestType) }
    }

    fun changeMessage(message: String) {
        commentInput.value = message
        // Only a blank check is done. A message of spaces alone leaves `canSubmit` false.
        stateFlow.update { state -> state.copy(canSubmit = message.isNotBlank()) }
    }

    fun setContactOptionsVisible(visible: Boolean) {
        stateFlow.update { state -> state.copy(isContactOptionsSheetVisible = visible) }
    }

    fun submit(phone: String? = null, email: String? = null) {
        isLoading.value = true

        launchMain {
            try {
                authApi.contact(
                    email = email,
                    phone = phone,
                    store = stateFlow.value.store,
                    comment = buildComment(),
                    osVersionName = "Android ${Build.VERSION.RELEASE}",
                    deviceName = "${Build.BRAND} ${Build.MODEL}",
                    requestType = stateFlow.value.requestType.beType,
                    aboutType = stateFlow.value.topic?.beType ?: AboutContactType.AppConnectionAndUserHelp,
                    photos = stateFlow.value.photos.takeIf { it.isNotEmpty() }?.let { photos ->
                        coroutineScope {
                            // `coroutineScope` makes one failed upload cancel the others and
                            // rethrow. Awaiting in list order keeps the URLs in the same order as
                            // the photos.
                            photos.map { photo -> async { uploadPhoto(photo) } }.map { it.await() }
                        }
                    },
                )

                submitEvents.tryEmit(Event(Unit))

                localUserHelper.analyticsHelper.trackContactSubmit(
                    stateFlow.value.requestType.beType,
                    (stateFlow.value.topic ?: ContactTopic.UserHelp).beType,
                    when {
                        // When both contact values are given, the phone number wins.
                        phone != null -> ReplyChannel.PHONE
                        email != null -> ReplyChannel.EMAIL
                        else -> ReplyChannel.NONE
                    },
                    stateFlow.value.store?.id,
                )
            } catch (e: FenbenixException) {
                // Only FenbenixException is handled. The retry reuses the same contact details and
                // any already uploaded photos.
                handleError(e) { submit(phone, email) }
            } finally {
                // Runs on success and on failure alike, including errors that are not
                // `FenbenixException` and so escape the catch.
                isLoading.value = false
            }
        }
    }

    /**
     * The comment starts with a `UserID:` line when a decrypted user with a backend ID exists.
     * Next comes the text from `getPayMethodsAddedTypes`, then the typed message.
     */
    private suspend fun buildComment(): String {
        return buildString {
            append(localUserHelper.objectBox.getCurrentUserDecrypted()?.backendUserId?.let { "UserID: $it \n" } ?: "")
            append(localUserHelper.getPayMethodsAddedTypes())
            append(commentInputState.value)
        }
    }

    /**
     * Matches photos by URI. If that photo was removed in the meantime, the update leaves the list
     * unchanged.
     */
    private fun replacePhoto(photo: ContactUsState.Photo) {
        stateFlow.update { state ->
            state.copy(photos = state.photos.map { if (it.uri == photo.uri) photo else it })
        }
    }

    /**
     * Each stage reuses cached results. An existing URL is returned at once, and an existing
     * compressed file skips compression. Otherwise the image is compressed to WebP within the size
     * limits from remote config, and the file is saved into the state before uploading. A null
     * result from compression aborts with `UNKNOWN`.
     */
    private suspend fun uploadPhoto(photo: ContactUsState.Photo): String {
        photo.url?.let { return it }

        val format = ImageCompressor.Format.Webp
        val file = photo.compressed ?: run {
            val targetSizeBytes = config.contactUsImageMaxBytesSize
            imageCompressor.compressToFile(
                uri = photo.uri,
                targetSizeBytes = targetSizeBytes,
                maxEdge = config.contactUsImageMaxEdgeSize.toInt(),
                format = format,
            ).also { replacePhoto(photo.copy(compressed = it)) }
                ?: throw FenbenixException.UNKNOWN
        }
        // These `yield` calls are cancellation points between the compress, request-URL and upload
        // steps, so a failure in a sibling upload stops this one early.
        yield()

        val url = authApi.getContentUploadSasUrl(ContentCategory.ContactImage, format.extension)
            ?: throw FenbenixException.UNKNOWN
        yield()
        // Removes any dots, so an extension given with a leading dot still yields `image/`
        // followed by the bare extension.
        val contentType = "image/${format.extension}".replace(".", "")
        // A failed upload fails the submission as a network error, which offers a retry.
        try {
            fileUploaderApi.uploadFile(url, file, mimeType = contentType)
        } catch (e: IOException) {
            throw FenbenixException.NETWORK_FAIL
        }
        // Rebuilds the URL from scheme, host and path only. This drops any query string, such as
        // the signed upload parameters, as well as any port and fragment. The result is stored on
        // the photo so a retry can return it straight away.
        return Uri.parse(url).let { "${it.scheme}://${it.host}${it.path}" }.also { replacePhoto(photo.copy(url = it)) }
    }

    companion object
}
