package app.datastore2

class MarkCompletedLambda(val block: suspend (Preferences) -> Preferences) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        // The block must return MutablePreferences; any other type makes the cast below throw
        // ClassCastException.
        val result = block(preferences)
        (result as MutablePreferences).frozen.set(true) // ensure immutability
        return result
    }
}
