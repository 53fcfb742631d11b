/*
 * Backend stand-in (see BackendServer): the root fields of rewards centre, vouchers, games, sweepstakes, surveys, restricted offers and grocery rewards.
 */
package backend

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

class RewardsState {
    /** A wheel segment: what landing on it gives. */
    class Segment(val awardType: String, val points: Int = 0, val color: String = "#0066B2")

    /**
     * A game offer (GameCampaign) with its wheel. Each user starts with [spins] spins; a spin lands on
     * the segment at [nextSegment], which then moves on by one.
     */
    class GameOffer(val id: String, val title: String, val segments: List<Segment>, val spins: Int = 1) {
        var nextSegment = 0
    }

    /** An AdditionalSpinBurnCampaign offer: buying it for [pointCost] points gives one more spin of [gameId]. */
    class SpinOffer(val id: String, val gameId: String, val pointCost: Int)

    class Sweepstake(val id: String, val title: String, val pointCost: Int, val expiresOn: Instant)

    class Voucher(val id: String, val text: String, val type: String = "InStore", var count: Int = 1)

    /** A survey as the backend holds it (ApiSurvey's fields); [points] are given for an answer. */
    class Survey(val id: String, val type: String, val questionType: String, val question: String, val points: Int,
                 val options: List<String> = emptyList(), val min: Int = 0, val max: Int = 0, val control: String? = null) {
        val questionId = "q-$id"
        val fieldId = "f-$id"
    }

    /** An identity question: its choices and the one that is right. */
    class Question(val id: String, val text: String, val choices: List<String>, val answer: String)

    val games = mutableListOf<GameOffer>()
    val spinOffers = mutableListOf<SpinOffer>()
    val sweepstakes = mutableListOf<Sweepstake>()
    val surveys = mutableListOf<Survey>()
    val alcohol = linkedMapOf<String, String>()
    val tobacco = linkedMapOf<String, String>()
    val questions = mutableListOf<Question>()

    /** Per user id: spins left on each game, sweepstake entries, vouchers, answered surveys, product interests. */
    val spinsLeft = mutableMapOf<Pair<String, String>, Int>()
    val entries = mutableMapOf<Pair<String, String>, Int>()
    val vouchers = mutableMapOf<String, MutableList<Voucher>>()
    val answered = mutableMapOf<String, MutableSet<String>>()
    val interests = mutableMapOf<String, Set<String>>()
    val ageVerified = mutableSetOf<String>()
    /** The users whose age check took their address; the identity check matches against it. */
    val addressOnRecord = mutableSetOf<String>()
    val identityVerified = mutableSetOf<String>()
    private val conversations = mutableMapOf<String, String>()

    /** Grocery rewards card linked to each user id. */
    val groceryCards = mutableMapOf<String, String>()

    /** Restricted-offer interactions received (offerId, activityType, dateTime); while [trackingDown], each is reported failed. */
    val altriaInteractions = mutableListOf<Triple<String, String, String>>()
    @Volatile var trackingDown = false

    internal fun conversation(userId: String) = UUID.randomUUID().toString().also { conversations[it] = userId }
    internal fun conversationUser(id: String) = conversations[id]
}

private fun Any?.int() = (this as Number).toInt()

private fun image(url: String? = null) = mapOf("imageUrl" to url, "imageUrlType" to if (url == null) "Unknown" else "Image")

private fun offer(id: String, category: String, title: String, pointCost: Int?, game: Map<String, Any?>?) = mapOf(
    "__typename" to "RewardOffer", "id" to id, "category" to category, "expiresOn" to null, "points" to 0,
    "pointMultiplier" to null, "currentUses" to null, "maxUses" to null, "currentVisits" to null, "targetVisits" to null,
    "achievementProgress" to null, "presentationType" to "Default", "enrollmentData" to null, "offerRetailer" to null,
    "pointCost" to pointCost, "redeemAvailable" to (pointCost != null), "redeemMaxCount" to pointCost?.let { 1 },
    "groups" to emptyList<Int>(), "activation" to null,
    "visualContent" to mapOf("order" to 0, "adaText" to title, "line1" to title, "line2" to "", "longText" to "",
        "popupText" to "", "shortText" to title, "terms" to "Terms of $title", "title" to title, "utmCode" to "",
        "externalUrl" to null, "surgeonGeneralWarning" to null, "game" to game, "imageUrl" to "", "imageUrlType" to "Unknown"),
)

private fun RewardsState.GameOffer.toApi() = offer(id, "GameCampaign", title, null, mapOf(
    "__typename" to "RewardOfferGame", "backgroundColor" to "#FFFFFF", "wheelColor" to "#0066B2", "buttonColor" to "#E21836",
    "buttonTextColor" to "#FFFFFF", "headerText" to title,
    "segments" to segments.mapIndexed { i, s ->
        mapOf("__typename" to "RewardOfferGameSegment", "awardType" to s.awardType, "color" to s.color, "imageExtension" to null,
            "points" to s.points, "sequenceNumber" to i + 1) + image()
    }))

private fun RewardsState.Voucher.toApi() = mapOf("__typename" to "ActiveVoucher", "id" to id, "count" to count, "type" to type,
    "text" to text, "subtext" to null, "description" to "$text at any participating store", "redemptionText" to "Show this at the counter",
    "terms" to "One per visit", "offerRetailer" to null) + image()

private fun RewardsState.Survey.toApi() = mapOf("__typename" to "Survey", "id" to id, "fieldId" to fieldId, "questionId" to questionId,
    "question" to question, "questionType" to questionType, "points" to points, "type" to type,
    "options" to options.mapIndexed { i, label -> mapOf("id" to "$id-$i", "label" to label) },
    "valueConfiguration" to mapOf("control" to control, "max" to max, "min" to min, "unitOfMeasure" to "Units"))

private fun products(names: Map<String, String>) = names.map { (id, name) -> mapOf("__typename" to "ProductCategoryPayload", "id" to id, "name" to name) }

private fun questionSet(questions: List<RewardsState.Question>) = mapOf("__typename" to "IdentityVerificationQuestionSet", "id" to "set-1",
    "questions" to questions.map { q -> mapOf("id" to q.id, "text" to q.text, "helpText" to null,
        "choices" to q.choices.mapIndexed { i, c -> mapOf("id" to "${q.id}-$i", "text" to c) }) })

@Suppress("UNCHECKED_CAST")
internal fun BackendState.rewardsField(field: String, args: Map<String, Any?>, token: String?): Any? = with(rewards) {
    when (field) {
        // The offers of this area's kinds come after the offers home answers, if it answers them.
        "getRewardOffers" -> {
            val user = token?.let { runCatching { caller(it) }.getOrNull() }
            val ids = input(args)["offerIds"] as? List<String>
            val mine = if (user == null) emptyList() else
                games.filter { (spinsLeft[user.id to it.id] ?: it.spins) > 0 }.map { it.toApi() } +
                    spinOffers.map { offer(it.id, "AdditionalSpinBurnCampaign", "Spin again", it.pointCost, null) }
            val found = mine.filter { ids == null || it["id"] in ids }
            when (val home = homeField(field, args, token)) {
                Unanswered -> mapOf("rewardOffers" to found, "rewardGroups" to emptyList<Any>())
                else -> (home as Map<String, Any?>).let { it + ("rewardOffers" to (it["rewardOffers"] as List<Any?> + found)) }
            }
        }
        "spinWheelGameExecute" -> caller(token).let { user ->
            val game = games.firstOrNull { it.id == input(args)["offerId"] } ?: throw BackendError(5000, "No such game")
            val key = user.id to game.id
            val left = spinsLeft[key] ?: game.spins
            if (left <= 0) throw BackendError(5203, "No spins left")
            val index = game.nextSegment
            game.nextSegment = (index + 1) % game.segments.size
            val segment = game.segments[index]
            // Try again gives the spin back.
            spinsLeft[key] = if (segment.awardType == "TryAgain") left else left - 1
            when (segment.awardType) {
                "Points" -> user.rewardPoints += segment.points
                "Vouchers" -> vouchers.getOrPut(user.id) { mutableListOf() } += RewardsState.Voucher("won-" + UUID.randomUUID(), "Prize of ${game.title}")
            }
            mapOf("__typename" to "SpinWheelGameExecutePayload", "sequenceNumber" to index + 1, "awardType" to segment.awardType,
                "hasAnotherSpin" to (spinsLeft.getValue(key) > 0), "imageExtension" to null, "points" to segment.points,
                "message" to when (segment.awardType) {
                    "Points" -> "You won ${segment.points} points!"
                    "Vouchers" -> "You won a prize!"
                    "TryAgain" -> "Spin again!"
                    else -> "No prize this time"
                }) + image()
        }
        "purchaseOffer" -> {
            val offerId = input(args)["offerId"]
            val count = input(args)["count"].int()
            val spin = spinOffers.firstOrNull { it.id == offerId }
            val sweepstake = sweepstakes.firstOrNull { it.id == offerId }
            if (spin == null && sweepstake == null) return@with homeField(field, args, token)
            val user = caller(token)
            val cost = (spin?.pointCost ?: sweepstake!!.pointCost) * count
            if (count < 1 || user.rewardPoints < cost) throw BackendError(5202, "Not enough points")
            user.rewardPoints -= cost
            val (id, text) = if (spin != null) {
                val game = games.first { it.id == spin.gameId }
                spinsLeft[user.id to game.id] = (spinsLeft[user.id to game.id] ?: 0) + count
                game.id to "Your spin is ready"
            } else {
                entries[user.id to sweepstake!!.id] = (entries[user.id to sweepstake.id] ?: 0) + count
                sweepstake.id to "You've got $count entries"
            }
            mapOf("message" to mapOf("title" to "Awesome!", "subtext" to text), "voucherOffer" to mapOf("id" to id,
                "text" to text, "subtext" to sweepstake?.title, "count" to count, "retailerCategory" to "ExtraMile") + image())
        }
        "sweepstakes" -> caller(token).let { user ->
            mapOf("sweepstakes" to sweepstakes.map {
                mapOf("__typename" to "Sweepstake", "id" to it.id, "title" to it.title, "subtext" to "Enter with your points",
                    "description" to "No purchase necessary", "offerRetailer" to null, "pointCost" to it.pointCost,
                    "purchasedEntries" to (entries[user.id to it.id] ?: 0), "expiresOn" to it.expiresOn.toString(),
                    "termsConditions" to "Terms of ${it.title}") + image()
            })
        }
        "getActiveVouchers" -> caller(token).let { user ->
            mapOf("__typename" to "ActiveVoucherContainer", "pageSubtext" to null,
                "vouchers" to vouchers[user.id].orEmpty().map { it.toApi() } + home.vouchers[user.phone].orEmpty().map { it.toApi() })
        }
        "surveys" -> caller(token).let { user ->
            mapOf("surveys" to surveys.filter { it.id !in answered[user.id].orEmpty() }.map { it.toApi() })
        }
        "submitSurvey", "submitGeneralSurvey" -> caller(token).let { user ->
            val given = input(args)
            val survey = surveys.firstOrNull { it.questionId == given["questionId"] && it.id !in answered[user.id].orEmpty() }
                ?: throw BackendError(5000, "No such survey")
            val valid = if (field == "submitSurvey") {
                survey.type == "Wallet" && given["fieldId"] == survey.fieldId &&
                    (given["answer"] as String).toIntOrNull()?.let { it in survey.min..survey.max } == true
            } else when (survey.questionType) {
                "IntSlider" -> (given["sliderValue"] as? Number)?.toInt()?.let { it in survey.min..survey.max } == true
                "SingleChoice" -> given["singleChoiceOptionId"] in survey.options.indices.map { "${survey.id}-$it" }
                else -> (given["multipleChoiceOptionIds"] as? List<*>).orEmpty()
                    .let { it.isNotEmpty() && it.all { id -> id in survey.options.indices.map { i -> "${survey.id}-$i" } } }
            }
            if (!valid) throw BackendError(5000, "Answer not valid")
            answered.getOrPut(user.id) { mutableSetOf() } += survey.id
            user.rewardPoints += survey.points
            mapOf("success" to true)
        }
        "productCategories" -> caller(token).let { products(if (args["input"] == "Alcohol") alcohol else tobacco) }
        "productInterests" -> caller(token).let { user ->
            mapOf("productInterests" to products((alcohol + tobacco).filterKeys { it in interests[user.id].orEmpty() }))
        }
        "setProductInterests" -> caller(token).let { user ->
            val ids = (input(args)["productCategoryIds"] as List<String>).filter { it in alcohol || it in tobacco }.toSet()
            interests[user.id] = ids
            products((alcohol + tobacco).filterKeys { it in ids })
        }
        "startAgeVerification" -> caller(token).let { user ->
            val given = input(args)
            val born = OffsetDateTime.parse(given["birthDate"] as String)
            if ((given["addresses"] as List<*>).isEmpty()) throw BackendError(5000, "No address")
            if (born.plusYears(21).isAfter(OffsetDateTime.now(ZoneOffset.UTC))) throw BackendError(5197, "Under 21")
            ageVerified += user.id
            addressOnRecord += user.id
            mapOf("__typename" to "AgeVerificationPayload", "ageVerificationStatus" to "Success", "notification" to null)
        }
        "startIdentityVerification" -> caller(token).let { user ->
            if (user.id !in ageVerified) throw BackendError(5196, "Age not verified")
            // with no address given now or on record, the identity needs another address first
            if ((input(args)["addresses"] as? List<*>).isNullOrEmpty() && user.id !in addressOnRecord)
                return@let mapOf("__typename" to "IdentityVerificationPayload", "conversationId" to conversation(user.id),
                    "status" to "PromptForAdditionalAddress", "questionSet" to null)
            mapOf("__typename" to "IdentityVerificationPayload", "conversationId" to conversation(user.id), "status" to "Success",
                "questionSet" to questionSet(questions))
        }
        "submitIdentityVerification" -> caller(token).let { user ->
            val given = input(args)
            if (conversationUser(given["conversationId"] as String) != user.id) throw BackendError(5000, "No such conversation")
            val answers = ((given["answerSet"] as Map<String, Any?>)["answers"] as List<Map<String, Any?>>)
                .associate { it["questionId"] to it["answerValue"] }
            if (questions.any { q -> answers[q.id] != "${q.id}-${q.choices.indexOf(q.answer)}" }) throw BackendError(5196, "Identity not verified")
            identityVerified += user.id
            mapOf("__typename" to "IdentityVerificationSubmitPayload", "conversationId" to given["conversationId"], "status" to "Success",
                "notification" to null, "questionSet" to null)
        }
        "offerActivities" -> caller(token).let {
            val sent = (input(args)["offerActivities"] as List<Map<String, Any?>>)
                .map { Triple(it["offerId"] as String, it["activityType"] as String, it["dateTime"] as String) }
            if (!trackingDown) altriaInteractions += sent
            mapOf("__typename" to "OfferActivitiesPayload", "success" to !trackingDown,
                "failedOfferActivities" to (if (trackingDown) sent else emptyList()).map { (offerId, type, at) ->
                    mapOf("__typename" to "OfferActivityPayload", "offerId" to offerId, "activityType" to type, "dateTime" to at)
                })
        }
        "userGrocery" -> caller(token).let { mapOf("__typename" to "UserGroceryInfo", "safewayRewardsCardNumber" to groceryCards[it.id]) }
        "linkSafewayRewardsCard" -> caller(token).let { user ->
            val card = input(args)["cardNumber"] as String
            if (card.length !in 10..19 || !card.all { it.isDigit() }) throw BackendError(5000, "Card number not valid")
            groceryCards[user.id] = card
            true
        }
        "unlinkSafewayRewardsCard" -> caller(token).let { groceryCards.remove(it.id) != null }
        else -> Unanswered
    }
}
