/*
 * Supplies ServiceListViewModel instances that share one AppRoomDatabase handed in at
 * construction. Both create overloads end in the one-argument create, which builds a new view
 * model over that database or rejects any class it cannot satisfy.
 */
package app.service.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final AppRoomDatabase database;

    public ViewModelFactory(AppRoomDatabase appRoomDatabase){
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        database = appRoomDatabase;
    }

    /**
     * Defers to the interface default, which in androidx forwards to the one-argument create
     * below, so the CreationExtras go unused.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom passes ServiceListViewModel itself or any supertype such as ViewModel;
        // any other requested class throws.
        if (!(modelClass.isAssignableFrom(ServiceListViewModel.class))) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new ServiceListViewModel(database);
    }

}
