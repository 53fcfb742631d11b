/*
 * Shows one reward's details in Compose from intent extras, and createArgs builds the Bundle under
 * the same keys. The lazily resolved view model supplies the voucher hold title and text. Back
 * finishes the activity, and the voucher hold callback opens an alert with an OK button.
 */
package com.fenbenix.chevron.feature.loyalty

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelLazy
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseChevronActivity::class)
class RewardDetailsActivity : Hilt_RewardDetailsActivity<RewardDetailsViewModel>() {
    /**
     * ViewModelLazy gets or creates the view model from this activity's ViewModelStore on the
     * first read of value, using the default factory and creation extras.
     */
    val viewModelLazy = ViewModelLazy(
        RewardDetailsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val viewModel: RewardDetailsViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getIntent().getStringExtra("TITLE_EXTRA")
        val text = getIntent().getStringExtra("TEXT_EXTRA")
        val imageUrl = getIntent().getStringExtra("IMAGE_URL_EXTRA")
        // Points stay null unless the extra exists, so a reward without points differs from one
        // worth 0; the 0 default of getIntExtra is never reached.
        var points: Int? = null
        if (getIntent().hasExtra("POINTS_EXTRA")) {
            points = getIntent().getIntExtra("POINTS_EXTRA", 0)
        }
        val imageIsOcOffer : Boolean = getIntent().getBooleanExtra("IMAGE_IS_OC_OFFER_EXTRA", false)
        val confetti = getIntent().getBooleanExtra("SHOW_CONFETTI_EXTRA", false)
        // This flag defaults to true, unlike the other two, so an intent without it still passes
        // true to the screen.
        val showVoucherMessage = getIntent().getBooleanExtra("SHOW_VOUCHER_HOLD_MESSAGE", true)

        enableEdgeToEdge();
        setContent {
            AppTheme {
                RewardDetailsScreen(
                    title,
                    text,
                    points,
                    imageUrl,
                    imageIsOcOffer,
                    confetti,
                    viewModel.voucherHoldTitle,
                    showVoucherMessage,
                    onClickBack = { finish() },
                    onClickShowCTRVoucherHoldMessage = {
                        buildAlert().apply {
                            // The screen receives only the title; the text reaches the user
                            // through this alert.
                            setTitle(viewModel.voucherHoldTitle)
                            setMessage(viewModel.voucherHoldText)
                            addPositiveButton(R.string.ok)
                            show()
                        }
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Keys must match those read in onCreate; a null points or imageUrl is left out, so
         * hasExtra fails and the screen gets null, while a null title or text is stored as null.
         */
        fun createArgs(
            title: String?, text: String?, points: Int?,
            imageUrl: String?, imageIsOcOffer: Boolean, showConfetti: Boolean, showVoucherHoldMessage: Boolean
        ): Bundle {
            val b = Bundle()
            b.putString("TITLE_EXTRA", title)
            b.putString("TEXT_EXTRA", text)
            if (points != null) {
                b.putInt("POINTS_EXTRA", points)
            }
            if (imageUrl != null) {
                b.putString("IMAGE_URL_EXTRA", imageUrl)
            }
            b.putBoolean("IMAGE_IS_OC_OFFER_EXTRA", imageIsOcOffer)
            b.putBoolean("SHOW_CONFETTI_EXTRA", showConfetti)
            b.putBoolean("SHOW_VOUCHER_HOLD_MESSAGE", showVoucherHoldMessage)
            return b
        }
    }
}
