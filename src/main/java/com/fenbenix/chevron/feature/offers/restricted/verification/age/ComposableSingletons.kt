/*
 * Holds a fixed set of composable lambda instances, each created once when this object is first
 * accessed and then shared by every caller. Each entry is built by composableLambdaInstance from
 * an integer key, a tracked flag and a content object. Most entries use AddCardSectionContent with
 * different integer arguments, and two use other content classes.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.card.add.AddCardSectionContent
import com.fenbenix.chevron.feature.offers.restricted.ComposablePreviews

object ComposableSingletons {
    /**
     * The second argument false creates the lambda as untracked. The key and the content argument
     * are passed as they stand.
     */
    val ageScreenLambda1 = composableLambdaInstance(-745304827, false, AddCardSectionContent(17))
    val ageScreenLambda2 = composableLambdaInstance(-36795358, false, AddCardSectionContent(27))
    val ageScreenLambda3 = composableLambdaInstance(-1541948433, false, AddCardSectionContent(28))
    val ageScreenLambda4 = composableLambdaInstance(-198335860, false, AddCardSectionContent(29))
    /**
     * Unlike its neighbours, this entry's content comes from AgeVerificationContentLambda.
     */
    val ageScreenLambda5 = composableLambdaInstance(1908305806, false, AgeVerificationContentLambda(0))
    val ageScreenLambda6 = composableLambdaInstance(-104087407, false, AddCardSectionContent(18))
    val ageScreenLambda7 = composableLambdaInstance(686836006, false, AddCardSectionContent(19))
    val ageScreenLambda8 = composableLambdaInstance(-487758487, false, AddCardSectionContent(20))
    val ageScreenLambda9 = composableLambdaInstance(1925460435, false, AddCardSectionContent(21))
    val ageScreenLambda10 = composableLambdaInstance(-692605535, false, AddCardSectionContent(22))
    val ageScreenLambda11 = composableLambdaInstance(-1984583131, false, AddCardSectionContent(23))
    val ageScreenLambda12 = composableLambdaInstance(-1236747928, false, AddCardSectionContent(24))
    val ageScreenLambda13 = composableLambdaInstance(-281585240, false, AddCardSectionContent(25))
    val ageScreenLambda14 = composableLambdaInstance(-957942715, false, AddCardSectionContent(26))
    /**
     * This entry's content comes from ComposablePreviews.
     */
    val ageScreenLambda15 = composableLambdaInstance(802884682, false, ComposablePreviews(2))
}
