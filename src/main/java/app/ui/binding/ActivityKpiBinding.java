/*
 * Gives typed access to the KPI screen's layout: a ConstraintLayout root holding a separator view,
 * a TabLayout and a ViewPager. Both inflate methods end in bind, which can also be used on a view
 * inflated elsewhere. bind looks each child up once, and the object it returns keeps those same
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lanbetix.com.beautycall.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityKpiBinding {

    private final ConstraintLayout rootView;

    public final View separator;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    private ActivityKpiBinding(ConstraintLayout rootView, View separator, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.separator = separator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Detached form with no parent, so the caller must add the returned root to a hierarchy
     * itself.
     */
    public static ActivityKpiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityKpiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below so that bind always gets the layout's own root, and a
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kpi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityKpiBinding bind(View rootView) {
        // Looks up every required view; the first one missing is reported by its id.
        int id;
        missingId: {
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }

            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView,
                R.id.tabLayout);
            if (tabLayout == null) {
                id = R.id.tabLayout;
                break missingId;
            }

            ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView,
                R.id.viewPager);
            if (viewPager == null) {
                id = R.id.viewPager;
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // three lookups have passed.
            return new ActivityKpiBinding((ConstraintLayout) rootView, separator, tabLayout,
                viewPager);
        }
        // Reached only by a break. For example, if the separator is present but the tab layout is
        // missing, id holds R.id.tabLayout and the message ends in id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
