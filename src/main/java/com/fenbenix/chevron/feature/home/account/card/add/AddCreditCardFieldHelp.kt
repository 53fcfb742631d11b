package com.fenbenix.chevron.feature.home.account.card.add

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chevron.extramile.R

/**
 * Describes content for help tooltips around entry fields.
 */
enum class AddCreditCardFieldHelp(
    @StringRes val titleId: Int,
    @StringRes val textId: Int,
    @DrawableRes val iconId: Int,
    val showAsColumn: Boolean = false,
    /**
     * Weight of the free width before the pointer to the entry field. default is 3
     */
    val spacingBeforePointer: Float = 3f,
    /**
     * Weight of the free width after the pointer to the entry field. default is 1
     */
    val spacingAfterPointer: Float = 1f
) {
    /**
     * Uses the defaults: start-aligned text, no icon, weights 3 before and 1 after the pointer.
     */
    Cvv(
        R.string.cvv,
        R.string.cvv_description,
        R.drawable.img_hint_credit_card_cvv
    ),
    AmexCid(
        R.string.cid,
        R.string.amex_cid_description,
        R.drawable.img_hint_amex_cid,
        spacingBeforePointer = 1f,
        spacingAfterPointer = 3f
    ),
    /**
     * showAsColumn is true here, so the view centres the texts and shows the icon image.
     */
    PlccCid(
        R.string.cid_code,
        R.string.cid_description,
        R.drawable.img_hint_plcc_cid,
        true,
        spacingBeforePointer = 1f,
        spacingAfterPointer = 3f
    ),
    PlccCvv(
        R.string.cvv_code,
        R.string.cvv_description,
        R.drawable.img_hint_plcc_cvv,
        true,
        spacingBeforePointer = 1f,
        spacingAfterPointer = 3f
    ),
    /**
     * Same texts and image as PlccCvv; only the weight after the pointer differs, 1 instead of 3.
     */
    PlccCreditCardCvv(
        R.string.cvv_code,
        R.string.cvv_description,
        R.drawable.img_hint_plcc_cvv,
        true,
        spacingBeforePointer = 1f,
        spacingAfterPointer = 1f
    )
}
