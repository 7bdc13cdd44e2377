package app.prefs

import android.content.Context

import androidx.lifecycle.q0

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
     * Kinds 4 and 5 return null for elements of another type instead of failing. Kinds above 5
     * take a nullable Throwable and return null.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as Context
            i4.j_2.c
        }
        1 -> {
            // Each entry becomes an indented line such as "  count = 3".
            val entry = value as Map.Entry<*, *>
            "  ${(entry.key as s0.d_2).a} = ${entry.value}"
        }
        2 -> {
            value as z0.b_2
            q0()
        }
        3 -> value as String
        4 -> (value as CoroutineContext.Element) as? z4.s_2
        5 -> (value as CoroutineContext.Element) as? z4.k0_2
        else -> {
            value as Throwable?
            null
        }
    }
}
