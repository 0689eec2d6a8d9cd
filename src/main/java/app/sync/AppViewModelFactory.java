/*
 * Builds view models that need the app's Room database. The factory keeps one database reference
 * and passes it to each new TaskSyncViewModel.
 */
package app.sync;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
   private final AppRoomDatabase appDatabase;

   public AppViewModelFactory(AppRoomDatabase appRoomDatabase) {
      Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
      this.appDatabase = appRoomDatabase;
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      // The extras are ignored, so both overloads give the same result.
      return create(modelClass);
   }

   @Override
   public ViewModel create(Class modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // isAssignableFrom also accepts any supertype of TaskSyncViewModel, so asking for one still
      // yields a new TaskSyncViewModel; any other class throws.
      if (modelClass.isAssignableFrom(TaskSyncViewModel.class)) {
         return new TaskSyncViewModel(this.appDatabase);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
