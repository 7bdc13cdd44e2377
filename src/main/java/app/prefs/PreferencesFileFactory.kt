/*
 * Builds datastore/<name>.preferences_pb under the application's files directory, so the name
 * settings gives datastore/settings.preferences_pb.
 */
package app.prefs

import android.content.Context

import java.io.File

class PreferencesFileFactory(
    @JvmField val context: Context,
    @JvmField val config: PreferenceDataStoreSingletonDelegate,
) : () -> File {
    override fun invoke(): File {
        val fileName = config.name + ".preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }
}
