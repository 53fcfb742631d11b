/*
 * Returns one of several fixed results from a single integer index, typed as Any so callers must
 * cast. Most indices give Unit; a few build a list of deep-link singletons, a Compose boolean
 * state, a loaded Android key store or a small number. Nothing is cached, so indices 13, 19 and 26
 * build a new object on every invoke() call.
 */
package com.fenbenix.chevron.feature.home.wallet.promocode

import androidx.compose.runtime.mutableStateOf
import com.fenbenix.chevron.feature.misc.DeepLinkViewModel
import java.security.KeyStore

// Several small lambdas share this class; switchIndex selects which body runs.
class PromoCodeDispatchLambda (switchIndex: Int) : () -> Any {
    /**
     * Set once at construction, so an instance always runs the same branch.
     */
    private val switchIndex = switchIndex
    /**
     * Checks 0 through 28 in order. Indices 0–12, 14–18 and 20–25 all return Unit, and any other
     * value, including negatives, reaches the final branch.
     */
    override operator fun invoke(): Any {
        if(this.switchIndex == 0) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 1) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 2) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 3) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 4) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 5) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 6) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 7) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 8) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 9) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 10) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 11) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 12) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 13) {
            return run {
                // objectInstance is null for a sealed subclass that is not an object, so
                // mapNotNull keeps only singletons. Logged-in objects come first, then logged-out
                // ones, then objects declared directly under DeepLink.
                DeepLinkViewModel.DeepLink.LoggedInDeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance } + DeepLinkViewModel.DeepLink.LoggedOutDeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance } + DeepLinkViewModel.DeepLink::class.sealedSubclasses.mapNotNull { it.objectInstance }
            }!!
        } else if(this.switchIndex == 14) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 15) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 16) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 17) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 18) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 19) {
            return run {
                // A fresh observable Compose state starting at false; separate calls return
                // independent states.
                mutableStateOf(false)
            }!!
        } else if(this.switchIndex == 20) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 21) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 22) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 23) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 24) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 25) {
            return run {
                Unit
            }!!
        } else if(this.switchIndex == 26) {
            return run {
                // The Android key store must be loaded, here with a null parameter, before its
                // entries can be used.
                KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            }!!
        } else if(this.switchIndex == 27) {
            return run {
                // Returned boxed as Any, so a caller casting to Int gets 2 here and 3 for index
                // 28.
                2
            }!!
        } else if(this.switchIndex == 28) {
            return run {
                3
            }!!
        } else {
            return run {
                // Fallback for every unmatched index, such as 29 or -1; it is a Float, so a cast
                // must match that type.
                0.0f
            }!!
        }
    }

}
