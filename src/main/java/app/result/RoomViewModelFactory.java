/*
 * Builds RoomViewModel instances for ViewModelProvider, passing each the AppRoomDatabase that was
 * checked non-null when the factory was constructed.
 */
package app.result;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class RoomViewModelFactory implements ViewModelProvider.Factory {
    private final AppRoomDatabase database;

    public RoomViewModelFactory(AppRoomDatabase appRoomDatabase) {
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
        // Accepts RoomViewModel or any of its supertypes, for example ViewModel.class. Any other
        // class throws.
        if (!modelClass.isAssignableFrom(RoomViewModel.class))
            throw new IllegalArgumentException("Unknown ViewModel class");
        return new RoomViewModel(database);
    }
}
