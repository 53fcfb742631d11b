/*
 * Wraps three ObjectBox boxes into one ObjectBoxWrapper, one box each for users, payment methods
 * and rewards groups. A consumer can then take a single object instead of three separate boxes.
 */
package com.fenbenix.chevron.dagger

import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.RewardsGroup
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.utils.user.ObjectBoxWrapper

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.objectbox.Box

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BackendModule_ProvideObjectBoxWrapperFactory(
    module: BackendModule,
    val userBoxProvider: Provider<Box<User>>,
    val payMethodsBoxProvider: Provider<Box<PayMethod>>,
    val rewardsBoxProvider: Provider<Box<RewardsGroup>>
) : Factory<ObjectBoxWrapper> {
    override fun get(): ObjectBoxWrapper {
        val userBox: Box<User> = userBoxProvider.get()
        val payMethodsBox: Box<PayMethod> = payMethodsBoxProvider.get()
        val rewardsBox: Box<RewardsGroup> = rewardsBoxProvider.get()
        // The constructor takes the boxes positionally as user, payment method, rewards. Their
        // generic types differ, so swapping two of them would not compile.
        return ObjectBoxWrapper(userBox, payMethodsBox, rewardsBox)
    }
}
