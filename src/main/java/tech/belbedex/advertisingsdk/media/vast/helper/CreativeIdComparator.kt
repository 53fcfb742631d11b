package tech.belbedex.advertisingsdk.media.vast.helper

import java.util.Comparator

import kotlin.comparisons.compareValues

import tech.belbedex.advertisingsdk.media.vast.component.model.vast.Ad

/**
 * Orders ads by their sequence number; a missing sequence counts as 0.
 */
class CreativeIdComparator : Comparator<Ad> {

    override fun compare(o1: Ad, o2: Ad): Int {
        // A null sequence counts as 0, so such ads sort before ads with sequence 1 or higher.
        val seq1 = if(o1.sequence != null) o1.sequence!!.toInt() else 0
        val seq2 = if(o2.sequence != null) o2.sequence!!.toInt() else 0

        return compareValues(seq1, seq2)
    }
}
