package app.profile.confirm;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.a_2;

import java.util.Map;

/**
 * Copies remote config flags into local preferences so checks read stored values, not the remote
 * client.
 */
public final class FeatureFlags {

  public static final FeatureFlags INSTANCE = new FeatureFlags();

  // Defaults used until remote values have been fetched
  private static final Map DEFAULTS = yg.m0_2.k(new xg.m_2[]{
      xg.s_2.a("enable_multiple_days_leave_request", Boolean.FALSE),
      xg.s_2.a("enable_health_check", Boolean.TRUE),
      xg.s_2.a("photosBeforeStartIsNeeded", Boolean.TRUE),
      xg.s_2.a("photosBeforeCompleteIsNeeded", Boolean.FALSE)
  });

  /**
   * Not read anywhere in this class.
   */
  public static final int CONFIG_VERSION = 8;

  private FeatureFlags() {}

  public static final void applyFlags(FeatureFlags featureFlags, Context context, a_2 remoteConfig) {
    // Entry point for the update listener to reach the private storeFlags.
    featureFlags.storeFlags(context, remoteConfig);
  }

  private static final void onFetchComplete(Context context, a_2 remoteConfig, Task task) {
    jh.o_2.g(context, "$context");
    jh.o_2.g(remoteConfig, "$remoteConfig");
    jh.o_2.g(task, "it");
    // A failed fetch leaves previously stored flag values as they were.
    if (task.isSuccessful()) {
      INSTANCE.storeFlags(context, remoteConfig);
    }
  }

  private final void storeFlags(Context context, a_2 remoteConfig) {
    SyvaZa sharedPreferences = new SyvaZa(context);
    sharedPreferences.put("enable_multiple_days_leave_request", remoteConfig.j("enable_multiple_days_leave_request"));
    sharedPreferences.put("enable_health_check", remoteConfig.j("enable_health_check"));
    // Stored on every apply although it has no default in DEFAULTS.
    sharedPreferences.put("showSupportChatButton", remoteConfig.j("showSupportChatButton"));
    sharedPreferences.put("photosBeforeStartIsNeeded", remoteConfig.j("photosBeforeStartIsNeeded"));
    sharedPreferences.put("photosBeforeCompleteIsNeeded", remoteConfig.j("photosBeforeCompleteIsNeeded"));
  }

  public final boolean isHealthCheckEnabled(Context context) {
    jh.o_2.g(context, "context");
    return new SyvaZa(context).getBoolean("enable_health_check");
  }

  public final boolean isMultipleDaysLeaveEnabled(Context context) {
    jh.o_2.g(context, "context");
    return new SyvaZa(context).getBoolean("enable_multiple_days_leave_request");
  }

  public final boolean isPhotosBeforeStartNeeded(Context context) {
    jh.o_2.g(context, "context");
    SyvaZa sharedPreferences = new SyvaZa(context);
    // A missing key means true, the same value as the remote default, so the result holds before
    // any fetch.
    if (sharedPreferences.contains("photosBeforeStartIsNeeded")) {
      return sharedPreferences.getBoolean("photosBeforeStartIsNeeded");
    }
    return true;
  }

  public final void fetchFlags(Context context) {
    jh.o_2.g(context, "context");
    a_2 remoteConfig = cc.a_2.a(xb.a_2.a);
    // Defaults must be set before fetching so values read before activation resolve to them.
    remoteConfig.t(DEFAULTS);
    remoteConfig.i().addOnCompleteListener(task ->
        onFetchComplete(context, remoteConfig, task)
    );
    // Also applies later real-time pushes, not just this one fetch.
    remoteConfig.g(new RemoteConfigUpdateListener(remoteConfig, context));
  }
}
