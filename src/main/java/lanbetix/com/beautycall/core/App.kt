/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex. onCreate
 * then initialises flags, Firebase, Jupuk, Qiscus chat (with a notification listener),
 * PreferenceStore and Places, and opens Realm, recovering from schema errors by deleting the file.
 * It registers AppLifecycleCallbacks, tags analytics for a signed-in user and applies staging
 * mode. On each resume of a signed-in activity, the callbacks attach the toolbar helper, schedule
 * the alarm if it is missing and log the user in to Qiscus, all reading the shared companion
 * `session`.
 */
package lanbetix.com.beautycall.core

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import app.chat.rooms.QiscusNotifier
import app.migration.RealmSchemaMigration
import app.network.ApiClient
import app.profile.confirm.FeatureFlags
import app.profile.confirm.PreferenceStore
import app.profile.confirm.SkillCatalog
import app.profile.confirm.ToolbarHelper
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.qiscus.sdk.chat.core.data.model.QiscusAccount
import com.qiscus.sdk.chat.core.QiscusCore
import com.qiscus.jupuk.Jupuk
import com.google.firebase.FirebaseApp
import androidx.multidex.MultiDex
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.database.AppRoomDatabase
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmMigrationNeededException
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.FileNotFoundException

/**
 * Custom Application class
 */
class App : Application(), androidx.work.Configuration.Provider {

	/** WorkManager starts on first use with this configuration (no manifest initializer here). */
	override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

	/**
	 * MultiDex.install runs right after super.attachBaseContext, before onCreate touches classes
	 * that may live in secondary dex files.
	 */
	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		MultiDex.install(this)
	}

	/**
	 * Built on first use, so apps that never touch Room don't open it at startup.
	 */
	val database by lazy { AppRoomDatabase.getInstance(this) }

	override fun onCreate() {
		super.onCreate()
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

		FeatureFlags.fetchFlags(this)

		FirebaseApp.initializeApp(this)
		Jupuk.init(this)
		QiscusCore.setup(this, getString(R.string.qiscus_app_id))
		QiscusCore.getChatConfig()
				.setEnableFcmPushNotification(true)
				.setNotificationListener { context, qiscusComment ->
					QiscusNotifier.notifyNewComment(context, qiscusComment)
				}
		// session must be assigned before the Realm block: the catch branches, the later
		// also-blocks and AppLifecycleCallbacks all dereference it with !!, which would throw if
		// it were still null.
		session = PreferenceStore(this)
		// Pixels per dp from the display metrics, e.g. 3.0 on an xxhdpi screen, so 16dp becomes
		// 48px. It stays 0 until this line runs.
		density = resources.displayMetrics.density
		initialized = true
		Places.initialize(this, getString(R.string.google_map_api_key))

		// Local database: schema version 41 with the app's migration
		Realm.init(this)
				.also {
					// A file written with an older schema version goes through
					// RealmSchemaMigration. allowWritesOnUiThread permits write transactions on
					// the main thread.
					val realmConfig = RealmConfiguration.Builder()
							.schemaVersion(41L)
							.migration(RealmSchemaMigration())
							.allowWritesOnUiThread(true)
							.build()

					// Set before the trial open, so default instances elsewhere use these settings
					// even if opening fails here.
					Realm.setDefaultConfiguration(realmConfig)

					// Opening once at startup brings file and schema errors to the surface here.
					// FileNotFoundException and IllegalStateException are only recorded. The other
					// three exception types clear preferences, delete the file and retry once.
					try {
						Realm.getInstance(realmConfig)
					} catch (e: FileNotFoundException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: IllegalStateException) {
						FirebaseCrashlytics.getInstance().recordException(e)
					} catch (e: IllegalArgumentException) {
						// Stored preferences are wiped together with the local database, so
						// session values are gone afterwards.
						session!!.clear()
						//delete the whole file
						//this won't be able to migrate
						Realm.deleteRealm(realmConfig)
						//and try again.
						try {
							// The retry catches only file and state errors; any other exception
							// from this second open propagates out of onCreate.
							Realm.getInstance(realmConfig)
						} catch (e: FileNotFoundException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						} catch (e: IllegalStateException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					} catch (e: RealmMigrationNeededException) {
						session!!.clear()
						//delete the whole file
						//this won't be able to migrate
						Realm.deleteRealm(realmConfig)
						//and try again.
						try {
							Realm.getInstance(realmConfig)
						} catch (e: FileNotFoundException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						} catch (e: IllegalStateException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					} catch (e: RealmException) {
						session!!.clear()
						//delete the whole file
						//this won't be able to migrate
						Realm.deleteRealm(realmConfig)
						//and try again.
						try {
							Realm.getInstance(realmConfig)
						} catch (e: FileNotFoundException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						} catch (e: IllegalStateException) {
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					}

				}
				.also {
					// A single object is registered for both activity lifecycle events and
					// component (memory/configuration) callbacks.
					val callbacks = AppLifecycleCallbacks()
					registerActivityLifecycleCallbacks(callbacks)
					registerComponentCallbacks(callbacks)
				}
				.also {
					if (SessionManager.hasSession(this)) {
						// Both mobileNumber and the session are dereferenced with !!, so a session
						// without that key throws here.
						FirebaseCrashlytics.getInstance().setUserId(session!!.getString("mobileNumber")!!)
						FirebaseAnalytics.getInstance(this)
								.also { it.setUserProperty("app_user_id", session!!.getInt("id").toString()) }
								.also { it.setUserProperty("os_version", Build.VERSION.SDK_INT.toString()) }

						SessionManager.submitFcmKey(this)
					}
				}
				.also { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ToolbarHelper.setup(this) }
				.also {
					// The base URL is switched first and ApiClient.reset is called right after it.
					if (session!!.getBoolean(key = "isStagingModeActivated")) {
						SkillCatalog.setBaseUrl("https://api-staging.brightcut.example")
						ApiClient.reset()
					}
				}
	}

	class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

		override fun onActivityPaused(activity: Activity) = Unit

		override fun onActivityResumed(activity: Activity) {
			fun scheduleAlarm(context: Context) {
				val pendingIntent =
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
							// FLAG_NO_CREATE returns the existing PendingIntent or null and never
							// creates one. From Android 12 a mutability flag is mandatory, hence
							// FLAG_IMMUTABLE on that branch.
							PendingIntent.getBroadcast(
									context,
									0,
									Intent(context, AlarmReceiver::class.java),
									PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
							)
						} else {
							PendingIntent.getBroadcast(
									context,
									0,
									Intent(context, AlarmReceiver::class.java),
									PendingIntent.FLAG_NO_CREATE
							)
						}

				// check whether alarm is already scheduled
				if (pendingIntent == null)
					// Null means no matching broadcast is registered, so the alarm is scheduled.
					// Repeated resumes therefore don't schedule it again.
					AlarmReceiver.scheduleAlarm(context)

			}

			fun loginUserToQiscus() {
				// Once a Qiscus user is set, later resumes return here, so login happens only
				// while no user is stored.
				if (QiscusCore.hasSetupUser())
					return

				val isStaging = session!!.getBoolean(key = "isStagingModeActivated")
				val userId = session!!.getInt("id")
				// For id 57 in staging, email is "Partner-test-57" and key "Partner-test-57-pass".
				// In production they are "Partner-57" and "Partner-57-pass".
				val prefix = if (isStaging) "Partner-test-" else "Partner-"
				val email = prefix + userId.toString()
				val key = "$email-pass"
				val name = session!!.getString("name")
				val avatar = if (isStaging) "" else session!!.getString(key = "photoUrl")

				class QiscusLoginCallback : QiscusCore.SetUserListener {
					// Both results are ignored; nothing is reported on success or error.
					override fun onSuccess(account: QiscusAccount?) = Unit
					override fun onError(throwable: Throwable?) = Unit
				}
				// Login to Qiscus
				QiscusCore.setUser(email, key)
						.withUsername(name)
						.withAvatarUrl(avatar)
						.save(QiscusLoginCallback())
			}

			// Skip the activities that are not in the Main flow
			if (!SessionManager.hasSession(activity))
				return
			// This compares the exact class, so subclasses of SignInHubActivity are not skipped.
			if (activity.javaClass == SignInHubActivity::class.java)
				return

			// Runs only for activities with a session: toolbar, then alarm, then chat login, on
			// every resume.
			ToolbarHelper.attach(activity)
			scheduleAlarm(activity.applicationContext)
			loginUserToQiscus()
		}

		override fun onActivityStarted(activity: Activity) = Unit

		override fun onConfigurationChanged(newConfig: Configuration) = Unit

		override fun onActivityDestroyed(activity: Activity) = Unit

		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

		override fun onTrimMemory(level: Int) {
			// TRIM_MEMORY_UI_HIDDEN arrives when the app's UI leaves the screen; it sets the same
			// value onCreate already gave.
			if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
				initialized = true
			}
		}

		override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

		override fun onLowMemory() = Unit

		override fun onActivityStopped(activity: Activity) = Unit
	}

	/**
	 * Process-wide state shared by App, its callbacks and other code. It holds defaults (false,
	 * null, 0) until onCreate fills it.
	 */
	companion object {
        var initialized = false
		var session: PreferenceStore? = null
        var density: Float = 0F
	}
}
