package com.fenbenix.chevron.feature.rewards.activevoucherdetails

import com.fenbenix.chevron.feature.base.BaseChevronActivity

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint

/** One active voucher in full: what it gives, how to redeem it and its terms. */
@AndroidEntryPoint(BaseChevronActivity::class)
class ActiveVoucherDetailsActivity : Hilt_ActiveVoucherDetailsActivity<ActiveVoucherDetailsViewModel>() {

    override val viewModel: ActiveVoucherDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val voucher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_VOUCHER, ActiveVoucher::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_VOUCHER) as? ActiveVoucher
        }
        if (voucher == null) {
            NonFatalLogger.log(message = "Voucher is null")
            finish()
            return
        }
        viewModel.voucher.value = voucher
        enableEdgeToEdge()
        setContent { ActiveVoucherDetailsScreen(viewModel.voucher) { finish() } }
    }

    companion object {
        const val KEY_VOUCHER = "KEY_VOUCHER"
    }
}
