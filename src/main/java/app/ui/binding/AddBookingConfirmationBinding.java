/*
 * Binds the views of the booking-confirmation layout to typed fields, so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways: from inflate, which
 * inflates the layout and hands the new root to bind, or from bind directly on a root that is
 * already inflated. bind looks up each of the 27 required views below that root in a fixed order.
 * It calls the private constructor only once every one is found, so every public field is
 * non-null. The first absent view stops the lookup and raises a NullPointerException naming its
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class AddBookingConfirmationBinding {
    /**
     * Top of the layout, reachable only through getRoot(). Its type comes from the cast in bind,
     * so a root that is not a NestedScrollView fails there with ClassCastException before any
     * instance exists.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field below holds one view found under the root by its own ID. Fields are final
     * and set once in the constructor, so a binding keeps pointing at the same view objects for
     * its whole life.
     */
    @NonNull
    public final AppCompatButton addPromoButton;

    @NonNull
    public final ImageView addressIcon;

    /**
     * Typed as plain View, like the other separators and mapLayer, so bind applies no cast and
     * accepts any view class carrying this ID.
     */
    @NonNull
    public final View addressSeparator;

    @NonNull
    public final TextView addressTextView;

    @NonNull
    public final View bookingTimeSeparator;

    @NonNull
    public final AppCompatButton changePaymentMethodButton;

    @NonNull
    public final AppCompatButton createBooking;

    @NonNull
    public final ImageView customerIcon;

    @NonNull
    public final View customerSeparator;

    @NonNull
    public final TextView customerTextView;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final TextView labelAddress;

    @NonNull
    public final TextView labelCustomer;

    @NonNull
    public final TextView labelPaymentMethod;

    @NonNull
    public final TextView labelPromoCode;

    @NonNull
    public final TextView labelSchedule;

    @NonNull
    public final TextView labelService;

    /**
     * Only the container view is held here; the binding does not look up or manage any fragment
     * placed inside it.
     */
    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final View mapLayer;

    @NonNull
    public final TextView paymentMethodTextView;

    @NonNull
    public final TextView promoCodeTextView;

    @NonNull
    public final View promoSeparator;

    @NonNull
    public final ImageView scheduleIcon;

    @NonNull
    public final ImageView serviceIcon;

    @NonNull
    public final View servicesSeparator;

    @NonNull
    public final TextView servicesTextView;

    @NonNull
    public final TextView timeTextView;

    /**
     * Private, so the only way to get an instance is through bind, called directly or via inflate,
     * which passes only views it has already found. Arguments are stored as given, with no checks.
     */
    private AddBookingConfirmationBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton addPromoButton, @NonNull ImageView addressIcon,
            @NonNull View addressSeparator, @NonNull TextView addressTextView,
            @NonNull View bookingTimeSeparator, @NonNull AppCompatButton changePaymentMethodButton,
            @NonNull AppCompatButton createBooking, @NonNull ImageView customerIcon,
            @NonNull View customerSeparator, @NonNull TextView customerTextView,
            @NonNull TextView dateTextView, @NonNull TextView labelAddress,
            @NonNull TextView labelCustomer, @NonNull TextView labelPaymentMethod,
            @NonNull TextView labelPromoCode, @NonNull TextView labelSchedule,
            @NonNull TextView labelService, @NonNull FragmentContainerView mapFragment,
            @NonNull View mapLayer, @NonNull TextView paymentMethodTextView,
            @NonNull TextView promoCodeTextView, @NonNull View promoSeparator,
            @NonNull ImageView scheduleIcon, @NonNull ImageView serviceIcon,
            @NonNull View servicesSeparator, @NonNull TextView servicesTextView,
            @NonNull TextView timeTextView) {
        this.rootView = rootView;
        this.addPromoButton = addPromoButton;
        this.addressIcon = addressIcon;
        this.addressSeparator = addressSeparator;
        this.addressTextView = addressTextView;
        this.bookingTimeSeparator = bookingTimeSeparator;
        this.changePaymentMethodButton = changePaymentMethodButton;
        this.createBooking = createBooking;
        this.customerIcon = customerIcon;
        this.customerSeparator = customerSeparator;
        this.customerTextView = customerTextView;
        this.dateTextView = dateTextView;
        this.labelAddress = labelAddress;
        this.labelCustomer = labelCustomer;
        this.labelPaymentMethod = labelPaymentMethod;
        this.labelPromoCode = labelPromoCode;
        this.labelSchedule = labelSchedule;
        this.labelService = labelService;
        this.mapFragment = mapFragment;
        this.mapLayer = mapLayer;
        this.paymentMethodTextView = paymentMethodTextView;
        this.promoCodeTextView = promoCodeTextView;
        this.promoSeparator = promoSeparator;
        this.scheduleIcon = scheduleIcon;
        this.serviceIcon = serviceIcon;
        this.servicesSeparator = servicesSeparator;
        this.servicesTextView = servicesTextView;
        this.timeTextView = timeTextView;
    }

    /**
     * Returns the same root object that was passed to bind, typed as the layout's top-level
     * NestedScrollView.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates the booking-confirmation layout and binds it. Passing attachToParent true requires
     * a non-null parent, since parent.addView is then called directly. With false, parent may be
     * null and only supplies layout parameters to the inflater.
     */
    @NonNull
    public static AddBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. Attaching is done by hand below, which keeps root pointing at the view
        // bind expects to search.
        View root = inflater.inflate(R.layout.fragment_add_booking_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Resolves every required view under rootView and returns a binding holding them. For example,
     * suppose the layout lacks dateTextView but has all the views checked before it. The lookup
     * for R.id.dateTextView returns null and control leaves the labeled block with id still
     * holding that ID. The method then throws with a message of the form "Missing required view
     * with ID: <package>:id/dateTextView", and the later views are never looked up.
     */
    @NonNull
    public static AddBookingConfirmationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed.
        int id;
        // The block exits either through the return at its end or through a break when a lookup
        // returns null; a break skips straight to building the error. The label and the later
        // String share a name but live in separate Java namespaces.
        missingId: {
            // id is assigned before each lookup, not after, because the failure path reads it. The
            // check order therefore decides which ID is reported when several views are absent.
            id = R.id.addPromoButton;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // cast throws ClassCastException if the view with this ID is not an AppCompatButton, a
            // failure separate from the missing-view path.
            AppCompatButton addPromoButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (addPromoButton == null) {
                break missingId;
            }

            id = R.id.address_icon;
            ImageView addressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addressIcon == null) {
                break missingId;
            }

            id = R.id.address_separator;
            View addressSeparator = ViewBindings.findChildViewById(rootView, id);
            if (addressSeparator == null) {
                break missingId;
            }

            id = R.id.addressTextView;
            TextView addressTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (addressTextView == null) {
                break missingId;
            }

            id = R.id.booking_time_separator;
            View bookingTimeSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bookingTimeSeparator == null) {
                break missingId;
            }

            id = R.id.changePaymentMethodButton;
            AppCompatButton changePaymentMethodButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (changePaymentMethodButton == null) {
                break missingId;
            }

            id = R.id.create_booking;
            AppCompatButton createBooking = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (createBooking == null) {
                break missingId;
            }

            id = R.id.customer_icon;
            ImageView customerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (customerIcon == null) {
                break missingId;
            }

            id = R.id.customer_separator;
            View customerSeparator = ViewBindings.findChildViewById(rootView, id);
            if (customerSeparator == null) {
                break missingId;
            }

            id = R.id.customerTextView;
            TextView customerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (customerTextView == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.label_address;
            TextView labelAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelAddress == null) {
                break missingId;
            }

            id = R.id.label_customer;
            TextView labelCustomer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelCustomer == null) {
                break missingId;
            }

            id = R.id.label_payment_method;
            TextView labelPaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelPaymentMethod == null) {
                break missingId;
            }

            id = R.id.label_promo_code;
            TextView labelPromoCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelPromoCode == null) {
                break missingId;
            }

            id = R.id.label_schedule;
            TextView labelSchedule = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSchedule == null) {
                break missingId;
            }

            id = R.id.label_service;
            TextView labelService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelService == null) {
                break missingId;
            }

            id = R.id.mapFragment;
            FragmentContainerView mapFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.map_layer;
            View mapLayer = ViewBindings.findChildViewById(rootView, id);
            if (mapLayer == null) {
                break missingId;
            }

            id = R.id.paymentMethodTextView;
            TextView paymentMethodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodTextView == null) {
                break missingId;
            }

            id = R.id.promoCodeTextView;
            TextView promoCodeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (promoCodeTextView == null) {
                break missingId;
            }

            id = R.id.promo_separator;
            View promoSeparator = ViewBindings.findChildViewById(rootView, id);
            if (promoSeparator == null) {
                break missingId;
            }

            id = R.id.schedule_icon;
            ImageView scheduleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (scheduleIcon == null) {
                break missingId;
            }

            id = R.id.service_icon;
            ImageView serviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (serviceIcon == null) {
                break missingId;
            }

            id = R.id.services_separator;
            View servicesSeparator = ViewBindings.findChildViewById(rootView, id);
            if (servicesSeparator == null) {
                break missingId;
            }

            id = R.id.servicesTextView;
            TextView servicesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (servicesTextView == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            // Reached only when all 27 lookups succeeded. The root cast happens here, last, so a
            // wrong root type surfaces only after every child was found.
            return new AddBookingConfirmationBinding((NestedScrollView) rootView, addPromoButton,
                    addressIcon, addressSeparator, addressTextView, bookingTimeSeparator,
                    changePaymentMethodButton, createBooking, customerIcon, customerSeparator,
                    customerTextView, dateTextView, labelAddress, labelCustomer, labelPaymentMethod,
                    labelPromoCode, labelSchedule, labelService, mapFragment, mapLayer,
                    paymentMethodTextView, promoCodeTextView, promoSeparator, scheduleIcon,
                    serviceIcon, servicesSeparator, servicesTextView, timeTextView);
        }
        // Turns the numeric ID left by the failed lookup into its full resource name in
        // package:type/entry form, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A failed lookup is reported by throwing rather than returning null, so callers never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
