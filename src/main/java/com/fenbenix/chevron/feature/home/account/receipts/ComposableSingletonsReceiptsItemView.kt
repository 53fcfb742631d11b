/*
 * Holds eight untracked composable lambdas, each built once when the file loads and each calling
 * ComposePreview. The first two differ only in selected. The other six keep selected false and
 * each passes one Receipt.Type: card charge and refund, Apple Pay charge, brand card charge and
 * refund, and gift card charge.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal val ItemViewPrimaryLambda : ComposableLambda = composableLambdaInstance(
    key = 1440157864,
    tracked = false,
    block = @Composable {
        // No type is passed here or in the next instance, so whatever default ComposePreview
        // declares applies.
        ComposePreview(selected = false)
    },
)
internal val ItemViewSecondaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1583158618,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = true)
    },
)
internal val ItemViewTertiaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1959873095,
    tracked = false,
    block = @Composable {
        // From here on selected stays false, so each instance varies only by Receipt.Type.
        ComposePreview(selected = false, type = Receipt.Type.CHARGE_CARD)
    },
)
internal val ItemViewQuaternaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1435431312,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = false, type = Receipt.Type.REFUND_CARD)
    },
)
internal val ItemViewQuinaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1729390131,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = false, type = Receipt.Type.CHARGE_APPLE_PAY)
    },
)
internal val ItemViewSenaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1108370826,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = false, type = Receipt.Type.CHARGE_BRAND_CARD)
    },
)
internal val ItemViewSeptenaryLambda : ComposableLambda = composableLambdaInstance(
    key = -1210917914,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = false, type = Receipt.Type.REFUND_BRAND_CARD)
    },
)
internal val ItemViewOctonaryLambda : ComposableLambda = composableLambdaInstance(
    key = 777363984,
    tracked = false,
    block = @Composable {
        ComposePreview(selected = false, type = Receipt.Type.CHARGE_GIFT_CARD)
    },
)
