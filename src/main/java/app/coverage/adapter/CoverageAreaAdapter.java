/*
 * Shows a list of coverage areas in a RecyclerView, one row per ServiceLocation, with its name and
 * a crowded marker that is shown or hidden. setCoverageAreas swaps the whole list and rebinds
 * every row. onCreateViewHolder inflates a row binding, and onBindViewHolder hands each holder to
 * bindItem. Tapping a row opens PolygonDetailsActivity with that area's id under the
 * "coverageAreaID" extra.
 */
package app.coverage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListOfCoverageAreasBinding;

import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.ServiceLocation;
import lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap.PolygonDetailsActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CoverageAreaAdapter extends RecyclerView.Adapter {
   /**
    * Starts as an empty list, so getItemCount returns 0 until setCoverageAreas is first called.
    */
   private List coverageAreas = CollectionsKt.emptyList();

   /**
    * Builds an explicit intent from the tapped view's context, so the click needs no reference to
    * an activity.
    */
   private static final void openPolygonDetails(ServiceLocation serviceLocation, View view) {
      Intrinsics.checkNotNullParameter(serviceLocation, "$serviceLocation");
      Context context = view.getContext();
      Intent intent = new Intent(view.getContext(), PolygonDetailsActivity.class);
      intent.putExtra("coverageAreaID", serviceLocation.getId());
      context.startActivity(intent);
   }

   /**
    * The list is untyped, so each item is null-checked and then cast to ServiceLocation; a null
    * entry throws here, and a value of another type fails the cast.
    */
   public void bindItem(final CoverageAreaAdapter.CoverageAreaViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ListOfCoverageAreasBinding binding = holder.getBinding();
      Object item = this.coverageAreas.get(position);
      Intrinsics.checkNotNull(item);
      final ServiceLocation coverageArea = (ServiceLocation)item;
      binding.name.setText(coverageArea.getName());
      // Both branches must set visibility because rows are recycled: without the GONE branch, a
      // row reused from a crowded area would keep showing the marker.
      if(coverageArea.isCrowded()) {
         binding.crowdedAreaLayout.setVisibility(View.VISIBLE);
      } else {
         View crowdedAreaLayout = binding.crowdedAreaLayout;
         crowdedAreaLayout.setVisibility(View.GONE);
      }

      // The listener is set again on every bind and captures the current item, so a recycled row
      // opens the area it now shows.
      binding.rootLayout.setOnClickListener(view -> openPolygonDetails(coverageArea, view));
   }

   @Override
   public CoverageAreaAdapter.CoverageAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToParent is false because RecyclerView adds the row view to the parent itself.
      ListOfCoverageAreasBinding binding = ListOfCoverageAreasBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return new CoverageAreaAdapter.CoverageAreaViewHolder(binding);
   }

   /**
    * Keeps the given list object rather than a copy, so later changes to it show only after
    * another notify call.
    */
   public final void setCoverageAreas(List newData) {
      Intrinsics.checkNotNullParameter(newData, "newData");
      this.coverageAreas = newData;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.coverageAreas.size();
   }

   @Override
   public long getItemId(int position) {
      // The id equals the position, so the row at position 3 gets id 3 whichever area it holds.
      return (long)position;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only creates CoverageAreaViewHolder.
      this.bindItem((CoverageAreaAdapter.CoverageAreaViewHolder)holder, position);
   }

   public final class CoverageAreaViewHolder extends RecyclerView.ViewHolder {
      private final ListOfCoverageAreasBinding binding;

      public CoverageAreaViewHolder(ListOfCoverageAreasBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public final ListOfCoverageAreasBinding getBinding() {
         return this.binding;
      }
   }
}
