/*
 * Acts as a two-argument function chosen by kind. Kind 0 stores the index as the wallpaper
 * activity's selected position. Other kinds act as a fold step over a coroutine context, comparing
 * each element with the element under the same key in a SafeCollector target's collect context,
 * and adding one to the count for each match. A Job element is first walked up past scope
 * coroutines to the collector's job, and a mismatch throws.
 */
package app.ui.callbacks

import com.lorbedex.assistivetouch.ios.easytouch.model.AppWallpaperInfo
import com.lorbedex.assistivetouch.ios.easytouch.ui.AppWallpaperActivity

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

class IndexAccumulator(@JvmField val target: Any, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                p2 as AppWallpaperInfo
                (target as AppWallpaperActivity).selectedPosition = index
                return Unit
            }
            else -> {}
        }
        val index = (p1 as Number).toInt()
        val element = p2 as CoroutineContext.Element
        val countKey = @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") (target as kotlinx.coroutines.flow.internal.SafeCollector<*>).collectContext
        val elementKey = element.key
        val count = countKey[elementKey]
        if (elementKey === Job) {
            var job = element as Job?
            val countJob = count as Job?
            // Walks up through scope coroutines until the collector's job is reached.
            while (job != null) {
                if (job === countJob ||
                    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") (job !is kotlinx.coroutines.internal.ScopeCoroutine<*>)) break
                val parent = @OptIn(ExperimentalCoroutinesApi::class) job.parent
                job = parent
            }
            if (job !== countJob) {
                error(
                    "Flow invariant is violated:" +
                            "\n\t\tEmission from another coroutine is detected." +
                            "\n\t\tChild of $job, expected child of $countJob." +
                            "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                            "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // A Job counts only when the collect context has one; with no job there, the index
            // comes back unchanged.
            if (countJob != null) return index + 1
        } else {
            // Int.MIN_VALUE flags a differing element; if passed back in as p1, it stays negative
            // after the +1 of any later match.
            if (element !== count) return Int.MIN_VALUE
            return index + 1
        }
        return index
    }
}
