package app.datastore2

import java.util.Collections

class CopyPreferencesLambda(val block: suspend (MutablePreferences) -> Unit) {
    suspend operator fun invoke(preferences: Preferences): MutablePreferences {
        // The input must be MutablePreferences. Its map is copied into a new LinkedHashMap, so
        // edits made by the block never reach the input.
        val newPreferences = MutablePreferences(
            LinkedHashMap(Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap)),
            false
        )
        block(newPreferences)
        return newPreferences
    }
}
