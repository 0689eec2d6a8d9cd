/*
 * Keeps remote-config feature flags in local preferences and answers flag queries from there.
 * fetchFlags registers in-code defaults, starts a fetch-and-activate and, on success, copies five
 * flags into PreferenceStore; it also registers a RemoteConfigUpdateListener that repeats the copy
 * through applyFlags when updates arrive. The readers never touch remote config, so they return
 * stored values, or their fallbacks before the first copy.
 */
package app.profile.confirm;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class FeatureFlags {

  public static final FeatureFlags INSTANCE = new FeatureFlags();

  // Defaults used until remote values have been fetched
  private static final Map DEFAULTS = MapsKt.mapOf(new Pair[]{
      TuplesKt.to("enable_multiple_days_leave_request", Boolean.FALSE),
      TuplesKt.to("enable_health_check", Boolean.TRUE),
      TuplesKt.to("photosBeforeStartIsNeeded", Boolean.TRUE),
      TuplesKt.to("photosBeforeCompleteIsNeeded", Boolean.FALSE)
  });

  public static final int CONFIG_VERSION = 8;

  private FeatureFlags() {}

  /**
   * Lets code outside this class, such as the update listener, run the private storeFlags.
   */
  public static final void applyFlags(FeatureFlags featureFlags, Context context, FirebaseRemoteConfig remoteConfig) {
    featureFlags.storeFlags(context, remoteConfig);
  }

  private static final void onFetchComplete(Context context, FirebaseRemoteConfig remoteConfig, Task task) {
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
    Intrinsics.checkNotNullParameter(task, "it");
    // A failed fetch writes nothing, leaving the values from the last successful copy in place.
    if (task.isSuccessful()) {
      INSTANCE.storeFlags(context, remoteConfig);
    }
  }

  private final void storeFlags(Context context, FirebaseRemoteConfig remoteConfig) {
    // Each call reads every key from the active config and overwrites the stored value, so the
    // preferences mirror the config as of the latest call.
    PreferenceStore sharedPreferences = new PreferenceStore(context);
    sharedPreferences.put("enable_multiple_days_leave_request", remoteConfig.getBoolean("enable_multiple_days_leave_request"));
    sharedPreferences.put("enable_health_check", remoteConfig.getBoolean("enable_health_check"));
    sharedPreferences.put("showSupportChatButton", remoteConfig.getBoolean("showSupportChatButton"));
    sharedPreferences.put("photosBeforeStartIsNeeded", remoteConfig.getBoolean("photosBeforeStartIsNeeded"));
    sharedPreferences.put("photosBeforeCompleteIsNeeded", remoteConfig.getBoolean("photosBeforeCompleteIsNeeded"));
  }

  public static boolean isHealthCheckEnabled(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // A missing key means true, the flag's remote default, so the result holds before any fetch.
    return new PreferenceStore(context).getBoolean("enable_health_check", true);
  }

  public static boolean isMultipleDaysLeaveEnabled(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // Unlike isHealthCheckEnabled, no fallback is passed, so a missing key gets whatever the
    // one-argument getBoolean returns.
    return new PreferenceStore(context).getBoolean("enable_multiple_days_leave_request");
  }

  public static boolean isPhotosBeforeStartNeeded(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    PreferenceStore sharedPreferences = new PreferenceStore(context);
    // Before the first copy the key is absent and the result is true, matching this flag's entry
    // in DEFAULTS.
    if (sharedPreferences.contains("photosBeforeStartIsNeeded")) {
      return sharedPreferences.getBoolean("photosBeforeStartIsNeeded");
    }
    return true;
  }

  public static void fetchFlags(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    // Defaults and the fetch both complete asynchronously and this method returns at once; each
    // call also registers one more update listener.
    remoteConfig.setDefaultsAsync(DEFAULTS);
    remoteConfig.fetchAndActivate().addOnCompleteListener(task ->
        onFetchComplete(context, remoteConfig, task)
    );
    remoteConfig.addOnConfigUpdateListener(new RemoteConfigUpdateListener(remoteConfig, context));
  }
}
