package com.fenbenix.chevron.feature.misc.webcontent

/** What the web content screen shows: the page, its header title and the header's button. */
data class WebContentState(
    val url: String = "",
    val title: String = "",
    val flowType: WebContentFlowType? = null,
    val backButtonType: BackButtonType = BackButtonType.Back,
) {
    enum class BackButtonType { Back, Close }
}
