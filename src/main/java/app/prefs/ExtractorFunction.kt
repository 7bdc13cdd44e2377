/*
 * Maps one argument to a result chosen by kind, with one shared instance per kind in the
 * companion. Kind 0 yields an empty list, 1 formats a preferences entry as an indented "name =
 * value" line, 2 builds a new SavedStateHandlesVM, and 3 returns the string. Kinds 4 and 5 narrow
 * a coroutine context element to a dispatcher type or null, and other kinds return null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prefs

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.viewmodel.CreationExtras

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

import kotlin.coroutines.CoroutineContext

class ExtractorFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField val EXTRACT_CONTEXT = ExtractorFunction(0)
        @JvmField val EXTRACT_ENTRY   = ExtractorFunction(1)
        @JvmField val INIT_STORE      = ExtractorFunction(2)
        @JvmField val EXTRACT_LINE    = ExtractorFunction(3)
        @JvmField val EXTRACT_SERVICE_ELEMENT = ExtractorFunction(4)
        @JvmField val EXTRACT_DATA    = ExtractorFunction(5)
    }

    /**
     * Each cast checks the argument's type, so an argument of the wrong type throws even in
     * branches that then ignore the value.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as Context
            emptyList<Any?>()
        }
        1 -> {
            val entry = value as Map.Entry<*, *>
            "  ${(entry.key as Preferences.Key<*>).name} = ${entry.value}"
        }
        2 -> {
            value as CreationExtras
            SavedStateHandlesVM()
        }
        3 -> value as String
        4 -> (value as CoroutineContext.Element) as? CoroutineDispatcher
        5 -> (value as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
        else -> {
            value as Throwable?
            null
        }
    }
}
