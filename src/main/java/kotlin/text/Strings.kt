/*
 * Named wrappers around Kotlin standard-library text functions for searching, splitting, prefix
 * and suffix tests, cutting text around delimiters, replacement, padding and comparison. Each
 * function hands its work to one library call, but parameter order differs from function to
 * function, so callers must follow each signature rather than assume the text comes first. The
 * split and index helpers take a defaultMask whose bits swap in the library's default argument for
 * the passed value.
 */
package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection
import androidx.compose.ui.text.AnnotatedString
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

fun repeatText(count: Int, text: String) : String
{
    return text.repeat(count)
}

// defaultMask holds the caller's default-argument bits; bit 2 selects the default limit
fun splitByStrings(text: String, limit: Int, defaultMask: Int, delimiters: Array<String>) : List<String>
{
    // With bit 2 set the limit becomes 0, meaning unlimited; otherwise e.g. "a,b,c" split on ","
    // with limit 2 gives [a, "b,c"]. A negative limit makes split throw.
    return text.split(*delimiters, ignoreCase = false, limit = if ((defaultMask and 4) != 0) 0 else limit)
}

fun regionMatchesAt(text: String, thisOffset: Int, other: String, otherOffset: Int, length: Int) : Boolean
{
    return text.regionMatches(thisOffset, other, otherOffset, length)
}

// defaultMask holds the caller's default-argument bits; bit 1 selects the default start index
fun lastIndexOfChar(char: Char, startIndex: Int, defaultMask: Int, text: CharSequence) : Int
{
    // With the bit set, the backward search starts at the last character, so the whole text is
    // scanned; -1 means not found.
    return text.lastIndexOf(char, if ((defaultMask and 2) != 0) text.lastIndex else startIndex, false)
}

fun startsWithChar(text: CharSequence, char: Char) : Boolean
{
    return text.startsWith(char)
}

fun endsWithText(text: String, suffix: String) : Boolean
{
    return text.endsWith(suffix)
}

fun builderLastIndex(builder: StringBuilder) : Int
{
    return builder.lastIndex
}

fun substringBeforeLastChar(delimiter: Char, text: String) : String
{
    return text.substringBeforeLast(delimiter)
}

fun substringAfterLastDot(text: String) : String
{
    return text.substringAfterLast(".")
}

fun substringBeforeLastDotOrEmpty(text: String) : String
{
    // Returns "" when there is no dot, whereas substringBeforeLastDot returns the whole text; e.g.
    // "a.b.c" gives "a.b".
    return text.substringBeforeLast(".", "")
}

fun substringBeforeText(text: String, delimiter: String) : String
{
    return text.substringBefore(delimiter)
}

fun replaceRangeWith(text: String, startIndex: Int, endIndex: Int, replacement: AnnotatedString) : CharSequence
{
    // replaceRange throws IndexOutOfBoundsException if endIndex is before startIndex; the result
    // is built from characters only, so the AnnotatedString's styles are not kept.
    return (text as CharSequence).replaceRange(startIndex, endIndex, replacement)
}

fun replaceText(text: String, oldValue: String, newValue: String) : String
{
    return text.replace(oldValue, newValue)
}

fun replaceIgnoreCase(text: String, oldValue: String, newValue: String) : String
{
    return text.replace(oldValue, newValue, true)
}

// defaultMask holds the caller's default-argument bits; bit 1 selects the default start index
fun indexOfString(string: String, startIndex: Int, defaultMask: Int, text: CharSequence) : Int
{
    // With the bit set the search starts at index 0; -1 means not found.
    return text.indexOf(string, if ((defaultMask and 2) != 0) 0 else startIndex, false)
}

fun substringBeforeLastDot(text: String) : String
{
    return text.substringBeforeLast(".")
}

fun replaceFirstText(text: String, oldValue: String, newValue: String) : String
{
    // Only the first occurrence is replaced; "aXaX" with X to Y gives "aYaX".
    return text.replaceFirst(oldValue, newValue)
}

fun replaceChars(text: String, oldChar: Char, newChar: Char) : String
{
    return text.replace(oldChar, newChar)
}

fun charAtOrNull(index: Int, text: String) : Char?
{
    // Any index outside the text, including a negative one, gives null instead of throwing.
    return text.getOrNull(index)
}

fun removeSuffixText(text: String, suffix: String) : String
{
    return text.removeSuffix(suffix)
}

fun containsIgnoreCase(other: CharSequence, text: String) : Boolean
{
    return text.contains(other, true)
}

fun containsSequence(text: CharSequence, other: CharSequence) : Boolean
{
    return text.contains(other)
}

/**
 * Adjacent delimiters produce empty entries; e.g. "a,,b" split on ',' gives [a, "", b].
 */
fun splitByChars(text: String, delimiters: CharArray) : List<String>
{
    return text.split(*delimiters)
}

fun substringAfterLastDotOrEmpty(text: String) : String
{
    // Returns "" when there is no dot; e.g. "file.tar.gz" gives "gz".
    return text.substringAfterLast('.', "")
}

fun indicesOf(text: String) : IntRange
{
    return text.indices
}

fun substringAfterLastChar(delimiter: Char, text: String) : String
{
    return text.substringAfterLast(delimiter)
}

fun endsWithChar(text: CharSequence, char: Char) : Boolean
{
    return text.endsWith(char)
}

fun appendAll(builder: StringBuilder, vararg values: String?)
{
    // Values are appended in order; a null value is appended as the text "null".
    builder.append(*values)
}

fun copyCharsTo(text: CharSequence, destination: PersistentCollection.Builder<Char>)
{
    text.toCollection(destination)
}

fun startsWithText(text: String, prefix: String) : Boolean
{
    return text.startsWith(prefix)
}

fun substringBeforeChar(delimiter: Char, text: String) : String
{
    return text.substringBefore(delimiter)
}

fun removePrefixText(text: String, prefix: String) : String
{
    return text.removePrefix(prefix)
}

fun equalsText(text: String?, other: String?) : Boolean
{
    // Two nulls compare equal; a null and a non-null do not.
    return text.equals(other, ignoreCase = false)
}

fun substringAfterText(text: String, delimiter: String) : String
{
    return text.substringAfter(delimiter)
}

fun removeQuotes(text: String) : String
{
    // The quote is removed only when the text both starts and ends with one; "\"abc" stays
    // unchanged.
    return text.removeSurrounding("\"")
}

fun endsWithSuffix(text: CharSequence, suffix: String) : Boolean
{
    return text.endsWith(suffix)
}

fun lastCharOrNull(text: String) : Char?
{
    return text.lastOrNull()
}

fun singleChar(text: String) : Char
{
    // single throws if the text is empty or longer than one character.
    return text.single()
}

fun substringBeforeLastSlashOrEmpty(text: String) : String
{
    // Returns "" when there is no slash; e.g. "dir/sub/file" gives "dir/sub".
    return text.substringBeforeLast('/', "")
}

fun padEndWithZeros(text: String) : String
{
    // Pads to 13 characters with trailing zeros; e.g. "123" becomes "1230000000000", and longer
    // text is returned unchanged.
    return text.padEnd(13, '0')
}

fun equalsIgnoreCase(text: String?, other: String?) : Boolean
{
    return text.equals(other, true)
}

fun padStartWithZeros(length: Int, text: String) : String
{
    // padStart throws if length is negative; e.g. "7" with length 3 gives "007".
    return text.padStart(length, '0')
}

fun regionMatchesIgnoreCase(thisOffset: Int, length: Int, text: String, other: String) : Boolean
{
    // Compares from the start of other; returns false rather than throwing when either range runs
    // past the end of its string.
    return text.regionMatches(thisOffset, other, 0, length, true)
}

fun trimMarginText(text: String) : String
{
    // Uses the default "|" margin and also drops a blank first and last line.
    return text.trimMargin()
}

fun containsChar(text: CharSequence, char: Char) : Boolean
{
    return text.contains(char)
}

fun startsWithIgnoreCaseAt(startIndex: Int, text: String, prefix: String) : Boolean
{
    return text.startsWith(prefix, startIndex, true)
}

fun splitToSequenceByChars(text: String, delimiters: CharArray) : Sequence<String>
{
    // The pieces are produced lazily as the sequence is iterated.
    return text.splitToSequence(*delimiters)
}

fun substringAfterDollar(text: String) : String
{
    return text.substringAfter('$')
}

fun endsWithClassIgnoreCase(text: String) : Boolean
{
    return text.endsWith(".class", true)
}

fun substringAfterNewline(text: String) : String
{
    // Returns "" when the text has no newline, unlike substringAfterDollar, which returns the
    // whole text when '$' is absent.
    return text.substringAfter('\n', "")
}

// defaultMask holds the caller's default-argument bits; bit 1 selects the default start index
fun indexOfChar(char: Char, startIndex: Int, defaultMask: Int, text: CharSequence) : Int
{
    // With the bit set the search starts at index 0; -1 means not found.
    return text.indexOf(char, if ((defaultMask and 2) != 0) 0 else startIndex, false)
}

fun startsWithAt(startIndex: Int, text: String, prefix: String) : Boolean
{
    return text.startsWith(prefix, startIndex)
}

fun equalsDnac(text: String?) : Boolean
{
    // Matching ignores case, so "dnac" matches; a null text gives false.
    return text.contentEquals("DNAC", true)
}

// defaultMask holds the caller's default-argument bits; bit 1 selects the default start index
fun lastIndexOfString(startIndex: Int, defaultMask: Int, text: String, string: String) : Int
{
    // With the bit set the backward search starts at the last index; -1 means not found.
    return text.lastIndexOf(string, if ((defaultMask and 2) != 0) text.lastIndex else startIndex, false)
}

fun startsWithIgnoreCase(text: String, prefix: String) : Boolean
{
    return text.startsWith(prefix, true)
}
