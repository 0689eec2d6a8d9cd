/*
 * Supplies view models backed by one shared AppRoomDatabase. ViewModel creation requests arrive
 * through either create overload. The single-argument overload builds a new ProductViewModel with
 * the stored database, and any other requested class causes an exception.
 */
package productlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    private final AppRoomDatabase database;

    public AppViewModelFactory(AppRoomDatabase appRoomDatabase) {
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        this.database = appRoomDatabase;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // Delegates to the interface default; the extras are not read by this class.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The check runs from the requested class toward ProductViewModel, so a supertype such as
        // ViewModel itself also passes and gets a ProductViewModel. An unrelated class throws.
        if (!modelClass.isAssignableFrom(ProductViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each call builds a new instance; only the database is shared between them.
        return new ProductViewModel(this.database);
    }
}
