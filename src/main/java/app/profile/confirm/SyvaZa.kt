package app.profile.confirm

/** The preference store under the name the push handler uses. */
typealias SyvaZa = PreferenceStore
