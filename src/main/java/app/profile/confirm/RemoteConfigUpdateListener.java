package app.profile.confirm;

import android.content.Context;

import bc.b_2;
import bc.c_2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.a_2;

/**
 * On each real-time config update, activates the new values and stores them locally.
 */
public final class RemoteConfigUpdateListener implements c_2 {
  final a_2 remoteConfig;
  final Context context;

  RemoteConfigUpdateListener(a_2 remoteConfig, Context context) {
    this.remoteConfig = remoteConfig;
    this.context = context;
  }

  private static final void applyOnUpdateComplete(Context context, a_2 remoteConfig, Task task) {
    jh.o_2.g(context, "$context");
    jh.o_2.g(remoteConfig, "$remoteConfig");
    jh.o_2.g(task, "it");
    // Stores flags whether or not the activation task succeeded.
    FeatureFlags.applyFlags(FeatureFlags.INSTANCE, context, remoteConfig);
  }

  @Override
  public void a(FirebaseRemoteConfigException error) {
    // Update errors are ignored; the stored flags keep their last values.
    jh.o_2.g(error, "error");
  }

  @Override
  public void b(b_2 configUpdate) {
    jh.o_2.g(configUpdate, "configUpdate");
    remoteConfig.f().addOnCompleteListener(task ->
        applyOnUpdateComplete(context, remoteConfig, task)
    );
  }
}
