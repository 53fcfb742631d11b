/*
 * Shows one image full screen and tells the caller whether the user asked to delete it. A caller
 * launches it through Contract, whose createIntent stores the URI twice in the extras: as a
 * Parcelable to display and as a string that serves as the item's key. The activity reads the
 * Parcelable, passes it to ImagePreviewScreen and turns the screen's interactions into finishing,
 * either with no result or with a delete result. parseResult turns that result back into a Result
 * for the caller.
 */
package com.fenbenix.chevron.feature.preview.image

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class ImagePreviewActivity : Hilt_ImagePreviewActivity<ImagePreviewViewModel>() {
    override fun inject() = Unit

    override val viewModel: ImagePreviewViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            // Get the uri from the intent
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // API 34 and above use the typed lookup, and older versions use the deprecated
                // untyped call; either way a missing extra gives null, which goes unchanged to the
                // screen.
                intent.getParcelableExtra(Contract.KEY_URI, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>(Contract.KEY_URI)
            }

            // Display the content
            ImagePreviewScreen(
                model = uri,
                interact = remember(this) {
                    { interaction: ImagePreviewInteraction ->
                        when (interaction) {
                            // Finishing without setResult leaves the result code at
                            // RESULT_CANCELED, so parseResult gives the caller null for a back
                            // press.
                            ImagePreviewInteraction.Back -> finish()
                            ImagePreviewInteraction.Delete -> {
                                // Report the deletion back to the caller of the contract
                                setResult(
                                    RESULT_OK,
                                    Intent().apply {
                                        // The key is copied from the launching intent, so after
                                        // createIntent with a URI the caller gets that URI's
                                        // string form back as Result.id.
                                        putExtra(Contract.KEY_KEY, intent.getStringExtra(Contract.KEY_KEY))
                                        putExtra(Contract.KEY_ACTION, Contract.Action.Delete)
                                    },
                                )
                                finish()
                            }
                        }
                    }
                },
            )
        }
    }

    class Contract : ActivityResultContract<Contract.Input, Contract.Result?>() {

        companion object {
            const val KEY_KEY = "KEY_KEY"
            const val KEY_ACTION = "KEY_ACTION"
            const val KEY_URI = "KEY_URI"
        }

        sealed class Input {
            data class AndroidUri(val uri: Uri) : Input()
        }

        enum class Action {
            Delete,
        }

        data class Result(val id: String, val action: Action)

        override fun createIntent(context: Context, input: Input): Intent {
            return Intent(context, ImagePreviewActivity::class.java).apply {
                val bundle = Bundle()

                // Pull the uri from the input and pack into the bundle
                val uri = when (input) {
                    is Input.AndroidUri -> input.uri
                }
                // This string form of the URI is the value echoed back as the key in a delete
                // result.
                bundle.putString(KEY_KEY, uri.toString())
                bundle.putParcelable(KEY_URI, uri)
                putExtras(bundle)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result? {
            // Any code other than RESULT_OK gives null, whatever the intent holds.
            return if (Activity.RESULT_OK != resultCode) {
                null
            } else {
                intent?.let {
                    // A missing key or action also gives null rather than a partial Result; the
                    // action comes back from the extras as a Serializable enum, read with the
                    // typed call on API 33 and above.
                    val id = it.getStringExtra(KEY_KEY) ?: return@let null
                    val action = it.extras?.let { extras ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getSerializable(KEY_ACTION, Action::class.java)
                        } else {
                            @Suppress("DEPRECATION") extras.getSerializable(KEY_ACTION) as? Action
                        }
                    } ?: return@let null
                    Result(id, action)
                }
            }
        }
    }
}
