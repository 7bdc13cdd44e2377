// Stands in for androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate (datastore-preferences,
// not served; its name is private there), with only the member used here.
package app.prefs

class PreferenceDataStoreSingletonDelegate(@JvmField val name: String)
