/*
 * Builds BookingViewModel instances for ViewModelProvider and passes each one the Room database
 * held by the factory. Requests for other classes are refused.
 */
package booking2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lanbetix.com.beautycall.database.AppRoomDatabase;

public final class BookingViewModelFactory extends Object implements ViewModelProvider.Factory {

	  private final AppRoomDatabase database;

	  public BookingViewModelFactory(AppRoomDatabase appRoomDatabase) {
		database = appRoomDatabase;

	  }



	  @Override
	  public <T extends ViewModel> T create(Class<T> modelClass) {
		// A request for BookingViewModel or any of its supertypes gets a new instance on each
		// call.
		if (modelClass.isAssignableFrom(BookingViewModel.class)) {
		  //noinspection unchecked
		  BookingViewModel invoiceBookingRepository = new BookingViewModel(database);
		  return (T) invoiceBookingRepository;
		}
		throw new IllegalArgumentException("Unknown ViewModel class");
	  }
	  
	}
