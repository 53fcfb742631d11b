package tech.belbedex.advertisingsdk.banner.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Close button presentation logic
 */
sealed interface CloseButtonType :  Parcelable {

    /**
     * Close button does not appear
     */
    @Parcelize
    object None : CloseButtonType

    /**
     * Close button disabled until the countdown reaches 0
     * @param[timeout] For how long the close button should be disabled
     */
    @Parcelize
    data class Countdown(val timeout: Int) : CloseButtonType

    /**
     * Close button appears after the [timeout] has passed
     * @param[timeout] After how much time the close button appeared
     */
    @Parcelize
    data class Appearing(val timeout: Int) : CloseButtonType

    /**
     * Close button displayed immediately
     */
    @Parcelize
    object Visible : CloseButtonType
}
