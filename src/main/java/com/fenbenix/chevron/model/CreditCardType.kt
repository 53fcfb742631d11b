package com.fenbenix.chevron.model

import com.chevron.extramile.R
import com.fenbenix.utils.extensions.nonDigitRegex

/**
 * Identifies a payment card issuer from its digit prefix.
 *
 * @property drawableSmallRes drawable resource ID for the card-brand logo icon.
 * @property cvvLength expected CVV length (0 if no CVV).
 * @property cidLength expected CID length (0 if no CID).
 */
enum class CreditCardType(
    val cvvLength: Int,
    val cidLength: Int = 0,
    val drawableSmallRes: Int,
    private val cardTypeMatcher: (String) -> Boolean = { false },
    val cardLengthRange: IntRange = 16..16,
    private val cardValidator: (String) -> Boolean = { it.isLuhnValidInLength(cardLengthRange) }
){
    // The validator accepts only 13, 16 or 19 digits, which is narrower than cardLengthRange.
    Visa(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_visa,
        cardTypeMatcher = ::isVisaPrefix,
        cardLengthRange = 13..19,
        cardValidator = String::isValidLuhnFixedLength
    ),
    Amex(
        cvvLength = 0,
        cidLength = 4,
        drawableSmallRes = R.drawable.img_card_american_express,
        cardTypeMatcher = String::isAmexPrefix,
        cardLengthRange = 15..15
    ),
    UnionPay(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_union_pay,
        cardTypeMatcher = String::isUnionPayPrefix,
        cardLengthRange = 16..19
    ),
    Discover(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_discover,
        cardTypeMatcher = String::isDiscoverPrefix,
        cardLengthRange = 16..19
    ),
    Diners(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_diners,
        cardTypeMatcher = String::isDinersPrefix,
        cardLengthRange = 14..19,
        cardValidator = String::isValidDiners
    ),
    Mastercard(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_mastercard,
        cardTypeMatcher = String::isMastercardPrefix
    ),
    Jcb(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_jcb,
        cardTypeMatcher = ::isJcbPrefix,
        cardLengthRange = 16..19
    ),
    ChevPlcc(
        cvvLength = 3,
        cidLength = 3,
        drawableSmallRes = R.drawable.img_card_chevron_plcc,
        cardTypeMatcher = ::isChevPlccPrefix,
    ),
    ChevPlccDiscover(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_chevron_plcc,
        cardTypeMatcher = ::isChevPlccDiscoverPrefix,
    ),
    ChevPlccVisa(
        cvvLength = 3,
        drawableSmallRes = R.drawable.img_card_chevron_plcc_visa,
        cardTypeMatcher = ::isChevPlccVisaPrefix,
    ),
    ;

    /** Returns `true` if [cardNo] passes this card type's Luhn-based validation rule. */
    fun isValid(cardNo: String): Boolean = cardValidator(cardNo)
    /** Returns `true` if [cardNo]'s prefix identifies this card type. */
    fun matches(cardNo: String): Boolean = cardTypeMatcher(cardNo)
}

// JCB: first four digits in 3528–3589
private fun isJcbPrefix(card: String): Boolean =
    card.length > 3 && card.take(4).toIntOrNull()?.let { it in 3528..3589 } == true

// Chevron PLCC: starts with 706159
private fun isChevPlccPrefix(card: String): Boolean =
    card.length > 5 && card.startsWith("706159")

/**
 * Generic Discover excludes this same prefix list, so no number matches both types.
 */
/**
 * The co-brand's Discover-network BIN prefixes. They are not part of this source, so the list is
 * empty and such cards are recognised as generic Discover.
 */
private val CHEV_PLCC_DISCOVER_PREFIX: List<String> = emptyList()

private fun isChevPlccDiscoverPrefix(card: String): Boolean =
    card.length > 5 && CHEV_PLCC_DISCOVER_PREFIX.any { card.startsWith(it) }

/**
 * isVisaPrefix excludes this BIN, so a number matches only one of the two Visa types.
 */
private fun isChevPlccVisaPrefix(card: String): Boolean =
    card.length > 5 && card.startsWith("419509")

// Generic Visa: starts with 4, excluding the Chevron Visa co-brand BIN
private fun isVisaPrefix(card: String): Boolean =
    card.startsWith("4") && !card.startsWith("419509")

// 13, 16, or 19 digit Luhn-valid number
private fun String.isValidLuhnFixedLength(): Boolean =
    (length == 13 || length == 16 || length == 19) && isLuhnValid()

/**
 * The length guard stops a one-character input from being compared as a two-character prefix.
 */
private fun String.isAmexPrefix(): Boolean =
    length > 1 && this.take(2) in listOf("34", "37")

private fun String.isUnionPayPrefix(): Boolean =
    length > 1 && this.take(2) in listOf("62", "81")

// Generic Discover: 64/65/6011, excluding Chevron Discover prefixes
private fun String.isDiscoverPrefix(): Boolean =
    (length > 1 && this.take(2) in listOf("64", "65") ||
            length > 3 && this.startsWith("6011")) &&
            CHEV_PLCC_DISCOVER_PREFIX.none { this.startsWith(it) }

private fun String.isDinersPrefix(): Boolean =
    (length > 3 && this.take(4) in listOf("2014", "2149"))
            || (length > 3 && this.startsWith("3095"))
            || (length > 1 && this.take(2) in listOf("36", "38", "39"))
            || (length > 2 && this.take(3).toIntOrNull()?.let { it in 300..305 } == true)

private fun String.isValidDiners(): Boolean {
    // The Luhn check runs first, then the length rules depend on the prefix.
    if (!isLuhnValid()) return false
    // 2014 and 2149 are accepted only at length 15, while the other Diners prefixes allow 14 to 19
    // digits.
    return (length == 15 && this.take(4) in listOf("2014", "2149")) ||
            (length in 14..19 && (this.take(4) == "3095" ||
            this.take(2) in listOf("36", "38", "39") ||
            this.take(3).toIntOrNull()?.let { it in 300..305 } == true))
}

/**
 * toIntOrNull turns a non-numeric prefix into null, which counts as no match.
 */
private fun String.isMastercardPrefix(): Boolean =
    (length > 1 && this.take(2).toIntOrNull()?.let { it in 51..55 } == true)
            || (length > 3 && this.take(4).toIntOrNull()?.let { it in 2_221..2_720 } == true)

/**
 * This is the default validator, and each type supplies its own cardLengthRange.
 */
private fun String.isLuhnValidInLength(lengthRange: IntRange): Boolean =
    length in lengthRange && isLuhnValid()

// Luhn check over the digits; every second digit from the right is doubled
private fun String.isLuhnValid(): Boolean {
    if (isBlank()) return false
    // Non-digits are stripped before the checksum, but every length check counts the raw string.
    val joined = nonDigitRegex.replace(this, "").toCharArray()
    // A single digit is rejected, although "0" alone would sum to 0.
    if (joined.size < 2) return false
    // Digits whose 1-based position from the right is odd stay as they are, and the others are
    // doubled, so the last digit is never doubled. For a digit of 5 or more, "*2 - 9" gives the
    // digit sum of the doubled value, so 7 becomes 14 and then 5. For example, "18" gives 2 + 8 =
    // 10, which is valid.
    return joined.map { Character.getNumericValue(it) }
        .mapIndexed { index, number ->
            return@mapIndexed if ((joined.size - index + 1) % 2 == 0) number else if (number >= 5) number * 2 - 9 else number * 2
        }
        .sum()
        .rem(10) == 0
}
