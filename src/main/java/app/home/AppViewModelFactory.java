/*
 * Supplies the home screen's HomeViewModel, built on a non-null AppRoomDatabase, to
 * ViewModelProvider; both create overloads end in the same class check.
 */
package app.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    private final AppRoomDatabase appRoomDatabase;

    public AppViewModelFactory(AppRoomDatabase appRoomDatabase) {
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        this.appRoomDatabase = appRoomDatabase;
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Extras are ignored and the request goes straight to create(Class).
        return create(cls);
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Any supertype of HomeViewModel, such as ViewModel.class, also passes and gets a
        // HomeViewModel; other classes throw.
        if (cls.isAssignableFrom(HomeViewModel.class)) {
            return new HomeViewModel(this.appRoomDatabase);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
