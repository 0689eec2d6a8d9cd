/*
 * Gives typed access to the views of the activity_app_information layout. The inflate overloads
 * inflate that layout and pass its root view to bind, which looks up thirty-two child views by
 * resource ID and hands them, with the root, to the private constructor. The lookups run one after
 * another, and the first ID that finds no view stops the lookup and throws a NullPointerException
 * naming that ID, so a binding that is returned holds no null view. After that, callers read the
 * public final fields and getRoot, and none of them is ever reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for activity_app_information
 */
@SuppressWarnings("unused")
public final class AppInformationBinding {

  /**
   * Private and exposed only through getRoot; it is typed RelativeLayout because bind casts the
   * root it was given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field, it is set once in the constructor from a view that bind has
   * already found under the root, so it is not null on a binding that bind returned.
   */
  @NonNull
  public final TextView currentDateName;

  @NonNull
  public final TextView currentDateView;

  @NonNull
  public final TextView internetConnectivityName;

  @NonNull
  public final TextView internetConnectivityView;

  @NonNull
  public final TextView lastChangeServiceView;

  @NonNull
  public final TextView lastConnectedServiceView;

  @NonNull
  public final TextView lastDestroyedServiceView;

  @NonNull
  public final TextView lastFailedServiceView;

  @NonNull
  public final TextView lastSuspendedServiceView;

  @NonNull
  public final TextView lastUpdateTaskView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final TextView mobileDataName;

  @NonNull
  public final TextView mobileDataView;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final TextView partnerView;

  @NonNull
  public final TextView salonConnectivityName;

  @NonNull
  public final TextView salonConnectivityView;

  /**
   * Declared as a plain View rather than a TextView, so whatever view type carries the separator
   * ID in the layout is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView serviceChangeName;

  @NonNull
  public final TextView serviceConnectedName;

  @NonNull
  public final TextView serviceDestroyName;

  @NonNull
  public final TextView serviceFailedName;

  @NonNull
  public final TextView serviceSuspendedName;

  @NonNull
  public final TextView sessionKeyName;

  @NonNull
  public final TextView sessionKeyView;

  /**
   * Placed before statusGpsName, the reverse of the name-then-view order most other pairs use; the
   * constructor and the call in bind follow the same order.
   */
  @NonNull
  public final TextView statusGpsView;

  @NonNull
  public final TextView statusGpsName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateName;

  @NonNull
  public final TextView versionNumberName;

  @NonNull
  public final TextView versionNumberView;

  private AppInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentDateName, @NonNull TextView currentDateView,
      @NonNull TextView internetConnectivityName, @NonNull TextView internetConnectivityView,
      @NonNull TextView lastChangeServiceView, @NonNull TextView lastConnectedServiceView,
      @NonNull TextView lastDestroyedServiceView, @NonNull TextView lastFailedServiceView,
      @NonNull TextView lastSuspendedServiceView, @NonNull TextView lastUpdateTaskView,
      @NonNull TextView locationName, @NonNull TextView locationView,
      @NonNull TextView mobileDataName, @NonNull TextView mobileDataView,
      @NonNull TextView partnerName, @NonNull TextView partnerView,
      @NonNull TextView salonConnectivityName, @NonNull TextView salonConnectivityView,
      @NonNull View separator, @NonNull TextView serviceChangeName,
      @NonNull TextView serviceConnectedName, @NonNull TextView serviceDestroyName,
      @NonNull TextView serviceFailedName, @NonNull TextView serviceSuspendedName,
      @NonNull TextView sessionKeyName, @NonNull TextView sessionKeyView,
      @NonNull TextView statusGpsView, @NonNull TextView statusGpsName, @NonNull TextView title,
      @NonNull TextView updateName, @NonNull TextView versionNumberName,
      @NonNull TextView versionNumberView) {
    // Plain assignments with no checks of their own; non-null values rely entirely on the checks
    // in bind.
    this.rootView = rootView;
    this.currentDateName = currentDateName;
    this.currentDateView = currentDateView;
    this.internetConnectivityName = internetConnectivityName;
    this.internetConnectivityView = internetConnectivityView;
    this.lastChangeServiceView = lastChangeServiceView;
    this.lastConnectedServiceView = lastConnectedServiceView;
    this.lastDestroyedServiceView = lastDestroyedServiceView;
    this.lastFailedServiceView = lastFailedServiceView;
    this.lastSuspendedServiceView = lastSuspendedServiceView;
    this.lastUpdateTaskView = lastUpdateTaskView;
    this.locationName = locationName;
    this.locationView = locationView;
    this.mobileDataName = mobileDataName;
    this.mobileDataView = mobileDataView;
    this.partnerName = partnerName;
    this.partnerView = partnerView;
    this.salonConnectivityName = salonConnectivityName;
    this.salonConnectivityView = salonConnectivityView;
    this.separator = separator;
    this.serviceChangeName = serviceChangeName;
    this.serviceConnectedName = serviceConnectedName;
    this.serviceDestroyName = serviceDestroyName;
    this.serviceFailedName = serviceFailedName;
    this.serviceSuspendedName = serviceSuspendedName;
    this.sessionKeyName = sessionKeyName;
    this.sessionKeyView = sessionKeyView;
    this.statusGpsView = statusGpsView;
    this.statusGpsName = statusGpsName;
    this.title = title;
    this.updateName = updateName;
    this.versionNumberName = versionNumberName;
    this.versionNumberView = versionNumberView;
  }

  /**
   * Returns the same view object that was passed to bind, and for the inflate methods, the view
   * that was inflated.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static AppInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot is false so the call returns the inflated root itself rather than the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_app_information, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind, such as a missing view, passes straight to the caller, even after
    // the root has been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AppInformationBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup being tried, so when the block is left early it names the
    // view that was missing.
    int id;
    // Any break out of this labeled block skips the return and goes to the throw after it; the
    // only way to return normally is for every lookup to succeed.
    missingId: {
      // The order of lookups decides which ID gets reported: if both current_date_name and title
      // were missing, the exception would name current_date_name, because the check stops at the
      // first failure.
      id = R.id.current_date_name;
      // findChildViewById searches only the descendants of rootView and returns null when none has
      // the ID. Its generic result is cast at this assignment, so a view of another type with this
      // ID would throw a ClassCastException instead of breaking out.
      TextView currentDateName = ViewBindings.findChildViewById(rootView, id);
      if (currentDateName == null) {
        break missingId;
      }

      id = R.id.currentDateView;
      TextView currentDateView = ViewBindings.findChildViewById(rootView, id);
      if (currentDateView == null) {
        break missingId;
      }

      id = R.id.internet_connectivity_name;
      TextView internetConnectivityName = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectivityName == null) {
        break missingId;
      }

      id = R.id.internetConnectivityView;
      TextView internetConnectivityView = ViewBindings.findChildViewById(rootView, id);
      if (internetConnectivityView == null) {
        break missingId;
      }

      id = R.id.lastChangeServiceView;
      TextView lastChangeServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lastChangeServiceView == null) {
        break missingId;
      }

      id = R.id.lastConnectedServiceView;
      TextView lastConnectedServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lastConnectedServiceView == null) {
        break missingId;
      }

      id = R.id.lastDestroyedServiceView;
      TextView lastDestroyedServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lastDestroyedServiceView == null) {
        break missingId;
      }

      id = R.id.lastFailedServiceView;
      TextView lastFailedServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lastFailedServiceView == null) {
        break missingId;
      }

      id = R.id.lastSuspendedServiceView;
      TextView lastSuspendedServiceView = ViewBindings.findChildViewById(rootView, id);
      if (lastSuspendedServiceView == null) {
        break missingId;
      }

      id = R.id.lastUpdateTaskView;
      TextView lastUpdateTaskView = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTaskView == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.locationView;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.mobile_data_name;
      TextView mobileDataName = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataName == null) {
        break missingId;
      }

      id = R.id.mobileDataView;
      TextView mobileDataView = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataView == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partnerView;
      TextView partnerView = ViewBindings.findChildViewById(rootView, id);
      if (partnerView == null) {
        break missingId;
      }

      id = R.id.salon_connectivity_name;
      TextView salonConnectivityName = ViewBindings.findChildViewById(rootView, id);
      if (salonConnectivityName == null) {
        break missingId;
      }

      id = R.id.salonConnectivityView;
      TextView salonConnectivityView = ViewBindings.findChildViewById(rootView, id);
      if (salonConnectivityView == null) {
        break missingId;
      }

      // Stored as View, so any view type passes here; only a missing view fails.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.service_change_name;
      TextView serviceChangeName = ViewBindings.findChildViewById(rootView, id);
      if (serviceChangeName == null) {
        break missingId;
      }

      id = R.id.service_connected_name;
      TextView serviceConnectedName = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectedName == null) {
        break missingId;
      }

      id = R.id.service_destroy_name;
      TextView serviceDestroyName = ViewBindings.findChildViewById(rootView, id);
      if (serviceDestroyName == null) {
        break missingId;
      }

      id = R.id.service_failed_name;
      TextView serviceFailedName = ViewBindings.findChildViewById(rootView, id);
      if (serviceFailedName == null) {
        break missingId;
      }

      id = R.id.service_suspended_name;
      TextView serviceSuspendedName = ViewBindings.findChildViewById(rootView, id);
      if (serviceSuspendedName == null) {
        break missingId;
      }

      id = R.id.session_key_name;
      TextView sessionKeyName = ViewBindings.findChildViewById(rootView, id);
      if (sessionKeyName == null) {
        break missingId;
      }

      id = R.id.sessionKeyView;
      TextView sessionKeyView = ViewBindings.findChildViewById(rootView, id);
      if (sessionKeyView == null) {
        break missingId;
      }

      // The ID is written statusGPSView while the field is statusGpsView, so the field names do
      // not always match the IDs character for character.
      id = R.id.statusGPSView;
      TextView statusGpsView = ViewBindings.findChildViewById(rootView, id);
      if (statusGpsView == null) {
        break missingId;
      }

      id = R.id.status_gps_name;
      TextView statusGpsName = ViewBindings.findChildViewById(rootView, id);
      if (statusGpsName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_name;
      TextView updateName = ViewBindings.findChildViewById(rootView, id);
      if (updateName == null) {
        break missingId;
      }

      id = R.id.version_number_name;
      TextView versionNumberName = ViewBindings.findChildViewById(rootView, id);
      if (versionNumberName == null) {
        break missingId;
      }

      // Last lookup; once it passes, all thirty-two views have been found.
      id = R.id.versionNumberView;
      TextView versionNumberView = ViewBindings.findChildViewById(rootView, id);
      if (versionNumberView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the layout's top view is
      // some other class, even after every child was found.
      return new AppInformationBinding((RelativeLayout) rootView, currentDateName, currentDateView,
          internetConnectivityName, internetConnectivityView, lastChangeServiceView,
          lastConnectedServiceView, lastDestroyedServiceView, lastFailedServiceView,
          lastSuspendedServiceView, lastUpdateTaskView, locationName, locationView, mobileDataName,
          mobileDataView, partnerName, partnerView, salonConnectivityName, salonConnectivityView,
          separator, serviceChangeName, serviceConnectedName, serviceDestroyName, serviceFailedName,
          serviceSuspendedName, sessionKeyName, sessionKeyView, statusGpsView, statusGpsName, title,
          updateName, versionNumberName, versionNumberView);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns that integer into its readable package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
