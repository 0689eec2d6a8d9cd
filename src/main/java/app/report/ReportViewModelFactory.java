/*
 * Builds the report screen's ReportViewModel from the Room database handed to the factory, and
 * rejects any other requested class.
 */
package app.report;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class ReportViewModelFactory implements ViewModelProvider.Factory {

    private final AppRoomDatabase database;

    public ReportViewModelFactory(AppRoomDatabase appRoomDatabase) {
        Intrinsics.checkNotNullParameter(appRoomDatabase, "appRoomDatabase");
        this.database = appRoomDatabase;
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // isAssignableFrom is true for ReportViewModel and for any supertype of it, so a request
        // for ViewModel itself also yields a ReportViewModel.
        if (cls.isAssignableFrom(ReportViewModel.class)) {
            return new ReportViewModel(this.database);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Delegates to the interface's default implementation rather than building the model
        // directly.
        return ViewModelProvider.Factory.super.create(cls, extras);
    }
}
