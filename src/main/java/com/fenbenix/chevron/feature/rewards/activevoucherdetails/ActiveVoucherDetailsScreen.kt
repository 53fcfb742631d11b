package com.fenbenix.chevron.feature.rewards.activevoucherdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenbenix.chevron.feature.common.ActiveVoucherItemView
import com.fenbenix.chevron.model.voucher.ActiveVoucher
import com.fenbenix.chevron.utils.compose.AppTheme
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ActiveVoucherDetailsScreen(state: StateFlow<ActiveVoucher>, store: () -> Unit) {
    val voucher = state.collectAsStateWithLifecycle().value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        IconButton(onClick = store) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.palette.primaryText)
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ActiveVoucherItemView(
                modifier = Modifier,
                shimmerInstance = rememberShimmer(ShimmerBounds.Window),
                voucher = voucher,
                enabled = false,
                onClick = {},
            )
            listOfNotNull(voucher.description, voucher.redemptionText).forEach {
                Text(text = it, style = AppTheme.typography.body, color = AppTheme.palette.primaryText)
            }
            voucher.terms?.let {
                Text(text = it, style = AppTheme.typography.caption, color = AppTheme.palette.secondaryText)
            }
        }
    }
}
