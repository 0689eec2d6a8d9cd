/*
 * Builds InvoiceRepository view models for ViewModelProvider and passes each one the Room database
 * held by the factory. Requests for other classes raise IllegalArgumentException.
 */
package invoices.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lanbetix.com.beautycall.database.AppRoomDatabase;

public final class AppViewModelFactory extends Object implements ViewModelProvider.Factory {

  private final AppRoomDatabase database;

  public AppViewModelFactory(AppRoomDatabase appRoomDatabase) {
    database = appRoomDatabase;

  }



  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // A request for InvoiceRepository or any of its supertypes gets a new instance on each call.
    if (modelClass.isAssignableFrom(InvoiceRepository.class)) {
      //noinspection unchecked
	  InvoiceRepository invoiceBookingRepository = new InvoiceRepository(database);
      return (T) invoiceBookingRepository;
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
  
}
