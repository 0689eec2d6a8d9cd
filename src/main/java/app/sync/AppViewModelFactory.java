package app.sync;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.o0_2;

import f4.a_2;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import jh.o_2;

/**
 * Only TaskSyncViewModel is supported, and any other class throws IllegalArgumentException.
 */
public final class AppViewModelFactory implements ViewModelProvider.Factory {
   private final AppRoomDatabase appDatabase;

   public AppViewModelFactory(AppRoomDatabase appRoomDatabase) {
      o_2.g(appRoomDatabase, "appRoomDatabase");
      this.appDatabase = appRoomDatabase;
   }

   @Override
   public ViewModel create(Class modelClass, a_2 extras) {
      return o0_2.b(this, modelClass, extras);
   }

   @Override
   public ViewModel create(Class modelClass) {
      o_2.g(modelClass, "modelClass");
      // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
      // TaskSyncViewModel.
      if (modelClass.isAssignableFrom(TaskSyncViewModel.class)) {
         return new TaskSyncViewModel(this.appDatabase);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
   }
}
