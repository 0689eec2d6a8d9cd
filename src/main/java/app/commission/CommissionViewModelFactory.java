/*
 * Supplies a FinanceViewModel built around the AppRoomDatabase passed in, so the view model gets
 * its database without a no-argument constructor.
 */
package app.commission;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lanbetix.com.beautycall.database.AppRoomDatabase;

import org.jetbrains.annotations.NotNull;

public final class CommissionViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    private final AppRoomDatabase database;

    public CommissionViewModelFactory(@NotNull AppRoomDatabase appRoomDatabase){
        super();
        this.database = appRoomDatabase;
    }

    @NotNull
    public ViewModel create(@NotNull Class modelClass){
        // The check asks whether FinanceViewModel can be assigned to the requested class. It
        // therefore accepts FinanceViewModel or any supertype of it, and always returns a new
        // FinanceViewModel.
        if (!modelClass.isAssignableFrom(FinanceViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            return new FinanceViewModel(this.database);
        }
    }
}
