/*
 * A closed set of navigation actions, each carrying a cta string. Being sealed, a when over them
 * can be exhaustive without an else branch.
 */
package com.fenbenix.chevron.feature.home.main.navigation

/**
 * The private constructor keeps every subclass inside this class body.
 */
public sealed class HomeNavigationInteractions private constructor(
) {
    public data class OpenHome(
        public val cta: String
    ) : HomeNavigationInteractions()

    public data class Pay(
        public val cta: String
    ) : HomeNavigationInteractions()

    public data class PayAtPump(
        public val cta: String
    ) : HomeNavigationInteractions()

    public data class PayInside(
        public val cta: String
    ) : HomeNavigationInteractions()

    public data class OpenWallet(
        public val cta: String
    ) : HomeNavigationInteractions()
}
