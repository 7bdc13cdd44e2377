// Stands in for Glide's package-private VideoDecoder.MediaMetadataRetrieverInitializer
// (com.bumptech.glide.load.resource.bitmap, Glide 4.13-4.14).
package app.assistive.tasks

import android.media.MediaMetadataRetriever

interface MediaDataSetter<T> {
    fun setDataSource(retriever: MediaMetadataRetriever, source: T)
}
