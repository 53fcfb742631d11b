/*
 * Receives results from several activity result launchers and dispatches each one, by the integer
 * code given at construction, either to a static handler on ContactUsActivity or directly to the
 * activity's viewModel. The result arrives untyped, so each branch casts it to the type its
 * launcher is expected to produce. A launcher registered with the wrong code would therefore hand
 * a branch a value of the wrong type.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.fenbenix.chevron.feature.preview.image.ImagePreviewActivity

// Routes a launcher's result to the activity; resultType selects which launcher it came from.
class ActivityInteractionHandler(
    val activity: ContactUsActivity,
    val resultType: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (resultType) {
            0 -> ContactUsActivity.onTakePhotoResult(activity, result as ActivityResult)
            1 -> ContactUsActivity.onPickPhotoResult(activity, result as ActivityResult)
            2 -> ContactUsActivity.onPickFileResult(activity, result as ActivityResult)
            3 -> {
                val uris = result as List<Uri>
                activity.viewModel.addPhotos(uris)
            }
            // A null Uri leaves the photos unchanged.
            4 ->
                (result as Uri?)?.also { uri ->
                    activity.viewModel.addPhotos(listOf(uri))
                }
            5 -> {
                ContactUsActivity.onCropResult(activity, (result as ActivityResult))
            }
            else ->
                (result as ImagePreviewActivity.Contract.Result?)?.also { contractResult ->
                    when (contractResult.action) {
                        // Only Delete is handled, and any other action is ignored. The contract's
                        // id string is parsed back into the Uri of the photo to remove.
                        ImagePreviewActivity.Contract.Action.Delete ->
                            activity.viewModel.removePhoto(Uri.parse(contractResult.id))
                    }
                }
        }
    }
}
