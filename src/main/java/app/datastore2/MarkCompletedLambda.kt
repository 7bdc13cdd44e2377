/*
 * Runs a suspend transform on preferences and freezes the result before returning it; the block
 * must return a MutablePreferences, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class MarkCompletedLambda(val block: suspend (Preferences) -> Preferences) {
    suspend operator fun invoke(preferences: Preferences): Preferences {
        val result = block(preferences)
        (result as MutablePreferences).freeze() // ensure immutability
        return result
    }
}
