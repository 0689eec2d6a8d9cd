/*
 * Reacts to real-time remote-config updates: each update activates the newly fetched values and,
 * once activation completes, copies the flags into local preferences through
 * FeatureFlags.applyFlags. FeatureFlags.fetchFlags creates it with the same config instance and
 * context it uses.
 */
package app.profile.confirm;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigUpdateListener implements ConfigUpdateListener {
  final FirebaseRemoteConfig remoteConfig;
  final Context context;

  RemoteConfigUpdateListener(FirebaseRemoteConfig remoteConfig, Context context) {
    this.remoteConfig = remoteConfig;
    this.context = context;
  }

  private static final void applyOnUpdateComplete(Context context, FirebaseRemoteConfig remoteConfig, Task task) {
    Intrinsics.checkNotNullParameter(context, "$context");
    Intrinsics.checkNotNullParameter(remoteConfig, "$remoteConfig");
    Intrinsics.checkNotNullParameter(task, "it");
    // Runs whether or not activation succeeded; storeFlags then copies whatever values are active
    // at that point.
    FeatureFlags.applyFlags(FeatureFlags.INSTANCE, context, remoteConfig);
  }

  @Override
  public void onError(FirebaseRemoteConfigException error) {
    // Errors only pass the null check; stored flags keep their last values.
    Intrinsics.checkNotNullParameter(error, "error");
  }

  @Override
  public void onUpdate(ConfigUpdate configUpdate) {
    Intrinsics.checkNotNullParameter(configUpdate, "configUpdate");
    remoteConfig.activate().addOnCompleteListener(task ->
        applyOnUpdateComplete(context, remoteConfig, task)
    );
  }
}
