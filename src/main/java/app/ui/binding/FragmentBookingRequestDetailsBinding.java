/*
 * Gives typed access to the booking request details layout, whose root is a NestedScrollView,
 * through 26 child views. These are accept and decline buttons, a map container with its button
 * and a mapLayer view, and text, icon and separator views for date, time, travel time, area,
 * address, services, notes and the client favourite block. inflate only creates the view tree and
 * passes it to bind, which can also wrap a tree inflated elsewhere. bind checks each child in
 * field order and either returns a binding with every field non-null or throws before any object
 * is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentBookingRequestDetailsBinding {

    /**
     * Kept private and reached through getRoot, which is named differently from the getRootView
     * accessor of the activity bindings in this package.
     */
    private final NestedScrollView rootView;

    /**
     * Held as AppCompatButton, while mapButton is a plain Button; each cast in bind must match the
     * element type in the layout, or ClassCastException is thrown.
     */
    public final AppCompatButton acceptButton;

    public final ImageView addressIcon;

    /**
     * The separators and mapLayer are typed as plain View, so bind casts none of them and accepts
     * any element type, but callers get only View methods.
     */
    public final View addressSeparator;

    public final TextView addressTextView;

    public final TextView areaTextView;

    public final View bookingTimeSeparator;

    public final ConstraintLayout clientFavoriteLayout;

    public final TextView clientFavoriteTextView;

    public final TextView dateTextView;

    public final AppCompatButton declineButton;

    public final Button mapButton;

    /**
     * Holds the container view only; no fragment placed in it is referenced by this binding.
     */
    public final FragmentContainerView mapFragment;

    public final View mapLayer;

    public final View mapSeparator;

    public final ImageView notesIcon;

    public final ConstraintLayout notesLayout;

    public final View notesSeparator;

    public final TextView notesTextView;

    public final TextView notesTitle;

    public final ImageView scheduleIcon;

    public final ImageView serviceIcon;

    public final TextView servicesTextView;

    public final TextView servicesTitle;

    public final ImageView starIcon;

    public final TextView timeTextView;

    public final TextView travelTimeTextView;

    /**
     * Private, so instances come only from bind, which passes a non-null view for each of the 26
     * parameters after rootView.
     */
    private FragmentBookingRequestDetailsBinding(NestedScrollView rootView,
            AppCompatButton acceptButton, ImageView addressIcon, View addressSeparator,
            TextView addressTextView, TextView areaTextView, View bookingTimeSeparator,
            ConstraintLayout clientFavoriteLayout, TextView clientFavoriteTextView,
            TextView dateTextView, AppCompatButton declineButton, Button mapButton,
            FragmentContainerView mapFragment, View mapLayer, View mapSeparator,
            ImageView notesIcon, ConstraintLayout notesLayout, View notesSeparator,
            TextView notesTextView, TextView notesTitle, ImageView scheduleIcon,
            ImageView serviceIcon, TextView servicesTextView, TextView servicesTitle,
            ImageView starIcon, TextView timeTextView, TextView travelTimeTextView) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.addressIcon = addressIcon;
        this.addressSeparator = addressSeparator;
        this.addressTextView = addressTextView;
        this.areaTextView = areaTextView;
        this.bookingTimeSeparator = bookingTimeSeparator;
        this.clientFavoriteLayout = clientFavoriteLayout;
        this.clientFavoriteTextView = clientFavoriteTextView;
        this.dateTextView = dateTextView;
        this.declineButton = declineButton;
        this.mapButton = mapButton;
        this.mapFragment = mapFragment;
        this.mapLayer = mapLayer;
        this.mapSeparator = mapSeparator;
        this.notesIcon = notesIcon;
        this.notesLayout = notesLayout;
        this.notesSeparator = notesSeparator;
        this.notesTextView = notesTextView;
        this.notesTitle = notesTitle;
        this.scheduleIcon = scheduleIcon;
        this.serviceIcon = serviceIcon;
        this.servicesTextView = servicesTextView;
        this.servicesTitle = servicesTitle;
        this.starIcon = starIcon;
        this.timeTextView = timeTextView;
        this.travelTimeTextView = travelTimeTextView;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload here; a caller without a parent passes null and false, since no
     * one-argument form exists.
     */
    public static FragmentBookingRequestDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens by hand so bind always
        // receives the inflated root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_booking_request_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable directly on a tree inflated by other means, as long as it holds every id below; each
     * lookup searches the descendants of rootView.
     */
    public static FragmentBookingRequestDetailsBinding bind(View rootView) {
        // Looks up every required view; the first one missing is reported by its id.
        int id;
        missingId: {
            // The cast runs before the null check. A missing view casts to null and is reported
            // below, while a view of the wrong type throws ClassCastException here instead of the
            // missing-id error. acceptButton is checked first, so it is the one reported even if
            // every other view is also absent.
            AppCompatButton acceptButton = (AppCompatButton)ViewBindings.findChildViewById(rootView,
                R.id.acceptButton);
            if (acceptButton == null) {
                id = R.id.acceptButton;
                break missingId;
            }

            // Ids here mix snake_case and camelCase, such as address_icon beside addressTextView,
            // while the fields are all camelCase, so a field name cannot simply be reused as its
            // R.id name.
            ImageView addressIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.address_icon);
            if (addressIcon == null) {
                id = R.id.address_icon;
                break missingId;
            }

            View addressSeparator = ViewBindings.findChildViewById(rootView, R.id.address_separator);
            if (addressSeparator == null) {
                id = R.id.address_separator;
                break missingId;
            }

            TextView addressTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.addressTextView);
            if (addressTextView == null) {
                id = R.id.addressTextView;
                break missingId;
            }

            TextView areaTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.areaTextView);
            if (areaTextView == null) {
                id = R.id.areaTextView;
                break missingId;
            }

            View bookingTimeSeparator = ViewBindings.findChildViewById(rootView, R.id.booking_time_separator);
            if (bookingTimeSeparator == null) {
                id = R.id.booking_time_separator;
                break missingId;
            }

            ConstraintLayout clientFavoriteLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
                R.id.clientFavoriteLayout);
            if (clientFavoriteLayout == null) {
                id = R.id.clientFavoriteLayout;
                break missingId;
            }

            TextView clientFavoriteTextView = (TextView)ViewBindings.findChildViewById(rootView,
                R.id.clientFavoriteTextView);
            if (clientFavoriteTextView == null) {
                id = R.id.clientFavoriteTextView;
                break missingId;
            }

            TextView dateTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.dateTextView);
            if (dateTextView == null) {
                id = R.id.dateTextView;
                break missingId;
            }

            AppCompatButton declineButton = (AppCompatButton)ViewBindings.findChildViewById(rootView,
                R.id.declineButton);
            if (declineButton == null) {
                id = R.id.declineButton;
                break missingId;
            }

            Button mapButton = (Button)ViewBindings.findChildViewById(rootView, R.id.mapButton);
            if (mapButton == null) {
                id = R.id.mapButton;
                break missingId;
            }

            // Only the container view must exist; this check says nothing about whether a fragment
            // has been placed in it.
            FragmentContainerView mapFragment = (FragmentContainerView)ViewBindings.findChildViewById(rootView,
                R.id.mapFragment);
            if (mapFragment == null) {
                id = R.id.mapFragment;
                break missingId;
            }

            // mapLayer and mapSeparator are taken as View without a cast, so their checks can fail
            // only when the view is absent.
            View mapLayer = ViewBindings.findChildViewById(rootView, R.id.mapLayer);
            if (mapLayer == null) {
                id = R.id.mapLayer;
                break missingId;
            }

            View mapSeparator = ViewBindings.findChildViewById(rootView, R.id.mapSeparator);
            if (mapSeparator == null) {
                id = R.id.mapSeparator;
                break missingId;
            }

            ImageView notesIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.notes_icon);
            if (notesIcon == null) {
                id = R.id.notes_icon;
                break missingId;
            }

            // A ConstraintLayout here, whereas the task details binding holds its notesLayout as a
            // RelativeLayout; the same field name does not imply the same type.
            ConstraintLayout notesLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView,
                R.id.notesLayout);
            if (notesLayout == null) {
                id = R.id.notesLayout;
                break missingId;
            }

            View notesSeparator = ViewBindings.findChildViewById(rootView, R.id.notes_separator);
            if (notesSeparator == null) {
                id = R.id.notes_separator;
                break missingId;
            }

            TextView notesTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.notesTextView);
            if (notesTextView == null) {
                id = R.id.notesTextView;
                break missingId;
            }

            TextView notesTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.notes_title);
            if (notesTitle == null) {
                id = R.id.notes_title;
                break missingId;
            }

            ImageView scheduleIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.schedule_icon);
            if (scheduleIcon == null) {
                id = R.id.schedule_icon;
                break missingId;
            }

            ImageView serviceIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.service_icon);
            if (serviceIcon == null) {
                id = R.id.service_icon;
                break missingId;
            }

            TextView servicesTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.servicesTextView);
            if (servicesTextView == null) {
                id = R.id.servicesTextView;
                break missingId;
            }

            TextView servicesTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.services_title);
            if (servicesTitle == null) {
                id = R.id.services_title;
                break missingId;
            }

            ImageView starIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.starIcon);
            if (starIcon == null) {
                id = R.id.starIcon;
                break missingId;
            }

            TextView timeTextView = (TextView)ViewBindings.findChildViewById(rootView, R.id.timeTextView);
            if (timeTextView == null) {
                id = R.id.timeTextView;
                break missingId;
            }

            // Last lookup; travelTimeTextView is reported only when all 25 views before it were
            // found.
            TextView travelTimeTextView = (TextView)ViewBindings.findChildViewById(rootView,
                R.id.travelTimeTextView);
            if (travelTimeTextView == null) {
                id = R.id.travelTimeTextView;
                break missingId;
            }

            // Reached only when all 26 lookups found their view. The root is then cast to
            // NestedScrollView, which throws ClassCastException for any other root type.
            return new FragmentBookingRequestDetailsBinding((NestedScrollView) rootView, acceptButton,
                addressIcon, addressSeparator, addressTextView, areaTextView, bookingTimeSeparator,
                clientFavoriteLayout, clientFavoriteTextView, dateTextView, declineButton, mapButton,
                mapFragment, mapLayer, mapSeparator, notesIcon, notesLayout, notesSeparator,
                notesTextView, notesTitle, scheduleIcon, serviceIcon, servicesTextView, servicesTitle,
                starIcon, timeTextView, travelTimeTextView);
        }
        // For example, if notesLayout and timeTextView are both absent, the block ends at the
        // notesLayout check. The message then ends in id/notesLayout, and the later gap is
        // reported only once that one is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
