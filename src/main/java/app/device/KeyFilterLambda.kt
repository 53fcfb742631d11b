package app.device

// Keeps only the map entries whose key is in the given collection.
@Suppress("RedundantVisibilityModifier")
internal class KeyFilterLambda(val keys: Collection<String>) : Function1<Map.Entry<String, String>, Boolean> {
    override fun invoke(entry: Map.Entry<String, String>): Boolean {
        // Empty keys drop every entry; matching is exact and case-sensitive.
        return keys.contains(entry.key)
    }
}
