/*
 * Builds NotificationViewModel instances for ViewModelProvider, giving each one the
 * AppRoomDatabase that was checked non-null once at construction.
 */
package app.notification;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class RoomListViewModelFactory implements ViewModelProvider.Factory {
    private final AppRoomDatabase database;

    public RoomListViewModelFactory(AppRoomDatabase appRoomDatabase) {
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        database = appRoomDatabase;
    }

    @Override
    public ViewModel create(Class c, CreationExtras extras) {
        // Uses the interface's default, which falls back to the single-argument create below.
        return ViewModelProvider.Factory.super.create(c, extras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Accepts NotificationViewModel or any of its supertypes, such as ViewModel.class itself.
        // Any other class throws.
        if (!modelClass.isAssignableFrom(NotificationViewModel.class))
            throw new IllegalArgumentException("Unknown ViewModel class");
        return new NotificationViewModel(database);
    }
}
