/*
 * Creates view models that all need the app's room database, giving each one the single database
 * instance supplied at construction. Requests are checked in order: two exact class matches first,
 * then a fallback that either builds a NewsViewModel or rejects the class.
 */
package hf;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.booking.viewmodel.BookingViewModel;
import booking.BookingSyncViewModel;
import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseViewModelFactory implements ViewModelProvider.Factory {
  private final AppRoomDatabase database;

  /**
   * A null database fails here, through Kotlin's parameter check, so create can pass the stored
   * instance on without checking it.
   */
  public DatabaseViewModelFactory(AppRoomDatabase appRoomDatabase) {
    Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");

    this.database = appRoomDatabase;
  }

  @Override
  public ViewModel create(Class modelClass) {
    Intrinsics.checkNotNullParameter(modelClass, "modelClass");

    // The task detail screen and its dialogs share one BookingViewModel through this factory too.
    if (modelClass == BookingViewModel.class) {
      return new BookingViewModel(this.database);
    }
    // The job's products screen (BookingItemsFragment) gets its editor here.
    if (modelClass == BookingSyncViewModel.class) {
      return new BookingSyncViewModel(this.database);
    }
    // isAssignableFrom is called on the requested class, so NewsViewModel or any of its
    // supertypes, ViewModel itself included, gets a NewsViewModel; an unrelated class throws.
    Class viewModelClass = NewsViewModel.class;
    if (!modelClass.isAssignableFrom(viewModelClass)) {
      throw new IllegalArgumentException("Unknown ViewModel class");
    }
    return new NewsViewModel(this.database);
  }

  /**
   * Defers to the interface default, which hands the call to the one-argument create, so the
   * extras are not used.
   */
  @Override
  public ViewModel create(Class modelClass, CreationExtras extras) {
    return ViewModelProvider.Factory.super.create(modelClass, extras);
  }
}
