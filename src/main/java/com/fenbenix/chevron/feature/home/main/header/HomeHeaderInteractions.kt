package com.fenbenix.chevron.feature.home.main.header

sealed class HomeHeaderInteractions {
    data class OpenMenu(val cta: String) : HomeHeaderInteractions()
    data class OpenStoreLocator(val cta: String) : HomeHeaderInteractions()
}
