package app.service.list;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every view model this factory creates shares the single database passed in.
 */
public final class ViewModelFactory implements n0_2.b_2 {

    private final AppRoomDatabase database;

    public ViewModelFactory(AppRoomDatabase appRoomDatabase){
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        database = appRoomDatabase;
    }

    @Override
    public k0_2 create(Class modelClass, f4.a_2 extras) {
        return o0_2.b(this, modelClass, extras);
    }

    @Override
    public k0_2 create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts ServiceListViewModel or any supertype of it; any other class
        // throws.
        if (!(modelClass.isAssignableFrom(ServiceListViewModel.class))) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return new ServiceListViewModel(database);
    }

}
