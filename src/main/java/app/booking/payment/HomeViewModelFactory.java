/*
 * Builds the payment screen's PaymentViewModel from a non-null AppRoomDatabase for
 * ViewModelProvider; any class request it cannot satisfy fails with IllegalArgumentException.
 */
package app.booking.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    private final AppRoomDatabase appRoomDatabase;

    public HomeViewModelFactory(AppRoomDatabase appRoomDatabase) {
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        this.appRoomDatabase = appRoomDatabase;
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Uses the interface's default, which forwards to create(Class) below.
        return ViewModelProvider.Factory.super.create(cls, extras);
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The check accepts PaymentViewModel or any supertype of it, so asking for ViewModel.class
        // also yields a PaymentViewModel.
        if (cls.isAssignableFrom(PaymentViewModel.class)) {
            return new PaymentViewModel(this.appRoomDatabase);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
