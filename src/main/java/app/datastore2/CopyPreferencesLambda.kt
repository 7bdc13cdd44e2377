/*
 * Wraps a suspend edit block so each call copies the given preferences into a new, unfrozen
 * MutablePreferences, lets the block change that copy, and returns it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.util.Collections

class CopyPreferencesLambda(val block: suspend (MutablePreferences) -> Unit) {
    suspend operator fun invoke(preferences: Preferences): MutablePreferences {
        // The input must really be a MutablePreferences, or the cast throws ClassCastException.
        val newPreferences = MutablePreferences(
            LinkedHashMap(Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap)),
            false
        )
        block(newPreferences)
        return newPreferences
    }
}
