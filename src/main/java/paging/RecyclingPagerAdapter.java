/*
 * Pages a ViewPager with reusable page holders and keeps each page's view state by position.
 * Subclasses supply getPageCount, createPage and bindPage. instantiateItem takes a free holder
 * from the pool or creates one, attaches its view, binds it, and then restores any state saved for
 * that position. destroyItem only detaches, which frees the holder for reuse. saveState stores the
 * state of every attached holder in savedStates and returns it in a Bundle, and restoreState puts
 * that array back.
 */
package paging;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = RecyclingPagerAdapter.class.getSimpleName();
    /**
     * Hierarchy states keyed by position. saveState writes them, restoreState replaces them, and
     * instantiateItem reads them, getting null for a position never saved.
     */
    private SparseArray<Parcelable> savedStates = new SparseArray<>();
    /**
     * Pools keyed by view type. Only key 0 is ever used, so all pages share one pool.
     */
    private final SparseArray<HolderPool> pools = new SparseArray<>();

    public abstract void bindPage(ViewHolder holder, int position);

    public abstract ViewHolder createPage(ViewGroup container, int position);

    /**
     * The position itself is the key, so after pages move, a page receives the state saved for its
     * position, not for its data.
     */
    private final int keyForPosition(int position) {
        return position;
    }

    /**
     * Walks every pool and keeps the holders whose attached flag is set. If the number of pools
     * changes during the walk, it throws ConcurrentModificationException.
     */
    private final List<ViewHolder> collectAttachedHolders() {
        List<ViewHolder> result = new ArrayList<>();
        SparseArray<HolderPool> pools = this.pools;
        int size = pools.size();

        for (int index = 0; index < size; ++index) {
            if (size != pools.size()) {
                throw new ConcurrentModificationException();
            }

            pools.keyAt(index);
            HolderPool pool = pools.valueAt(index);
            Iterator<ViewHolder> iterator = pool.getHolders().iterator();

            while (iterator.hasNext()) {
                ViewHolder holder = iterator.next();
                if (holder.isAttached()) {
                    result.add(holder);
                }
            }
        }

        return result;
    }


    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(obj, "obj");
        return obj instanceof ViewHolder && ((ViewHolder) obj).getItemView() == view;
    }

    @Override
    public int getItemPosition(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // POSITION_NONE: pages are always re-instantiated on a data change
        return -2;
    }

    public abstract int getPageCount();

    @Override
    public int getCount() {
        return this.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The pool is made on first use. obtainHolder is given 0, so createPage sees 0 rather than
        // the page position, which reaches the page only through attach and bindPage.
        HolderPool pool = this.pools.get(0);
        if (pool == null) {
            pool = new HolderPool(this);
            this.pools.put(0, pool);
        }

        ViewHolder holder = pool.obtainHolder(parent, 0);
        // Order matters: attach sets the position and adds the view, and bindPage fills it. Saved
        // state is restored last so that it overrides what binding set; with no saved state, the
        // bound view stays as it is.
        holder.attach(parent, position);
        this.bindPage(holder, position);
        holder.restoreHierarchy(this.savedStates.get(this.keyForPosition(position)));
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object item) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(item, "item");
        // Non-holder items are ignored. The holder stays in its pool with attached false, so the
        // next obtainHolder can reuse it; its state is not saved here.
        if (item instanceof ViewHolder) {
            ((ViewHolder) item).detach(parent);
        }

    }

    @Override
    public Parcelable saveState() {
        // Only attached holders are saved. Entries for pages no longer attached stay as earlier
        // saves left them, because the array is never cleared.
        Iterator<ViewHolder> iterator = this.collectAttachedHolders().iterator();

        while (iterator.hasNext()) {
            ViewHolder holder = iterator.next();
            this.savedStates.put(this.keyForPosition(holder.getPosition()), holder.saveHierarchy());
        }

        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(TAG, this.savedStates);
        return bundle;
    }

    @Override
    public void restoreState(Parcelable savedState, ClassLoader classLoader) {
        // A null or non-Bundle state leaves savedStates unchanged, and a Bundle without the array
        // resets it to empty. The class loader is set before reading so the parcelables can be
        // unpacked.
        if (savedState != null && savedState instanceof Bundle) {
            ((Bundle) savedState).setClassLoader(classLoader);
            SparseArray<Parcelable> saved = ((Bundle) savedState).getSparseParcelableArray(TAG);
            if (saved == null) {
                saved = new SparseArray<>();
            }

            this.savedStates = saved;
        }

        super.restoreState(savedState, classLoader);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Keeps every holder it creates and never removes one, so it grows to the largest number of
     * pages attached at the same time.
     */
    private static final class HolderPool {
        private final RecyclingPagerAdapter adapter;
        private final List<ViewHolder> holders;

        public HolderPool(RecyclingPagerAdapter adapter) {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.holders = new ArrayList<>();
        }

        public final List<ViewHolder> getHolders() {
            return this.holders;
        }

        public final ViewHolder obtainHolder(ViewGroup parent, int position) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            int size = this.holders.size();

            ViewHolder holder;
            // Returns the first holder that is not attached, in creation order. Only when all are
            // attached is a new page created and added.
            for (int index = 0; index < size; ++index) {
                holder = this.holders.get(index);
                ViewHolder free = (!holder.isAttached()) ? holder : null;
                if (free != null) {
                    return free;
                }
            }

            holder = this.adapter.createPage(parent, position);
            this.holders.add(holder);
            return holder;
        }
    }

    /**
     * Wraps one page view with its position and an attached flag. attach and detach keep the flag
     * in step with the view's parent, and the pool reads the flag to pick free holders.
     */
    public abstract static class ViewHolder {
        public static final Companion Companion = new Companion(null);

        private final View itemView;
        private static final String TAG = ViewHolder.class.getSimpleName();
        private int position;
        private boolean attached;

        public final View getItemView() {
            return this.itemView;
        }

        public final int getPosition() {
            return this.position;
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final boolean isAttached() {
            return this.attached;
        }

        public ViewHolder(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.itemView = itemView;
        }

        public final void attach(ViewGroup parent, int position) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.attached = true;
            this.position = position;
            parent.addView(this.itemView);
        }

        public final void detach(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            parent.removeView(this.itemView);
            this.attached = false;
        }

        /**
         * Saves the view tree's state into a SparseArray stored under TAG in a new Bundle. Android
         * saves only views that have ids.
         */
        public final Parcelable saveHierarchy() {
            SparseArray<Parcelable> states = new SparseArray<>();
            this.itemView.saveHierarchyState(states);
            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray(TAG, states);
            return bundle;
        }

        public final void restoreHierarchy(Parcelable savedState) {
            SparseArray<Parcelable> states = this.getSavedHierarchy(savedState);
            if (states != null) {
                this.itemView.restoreHierarchyState(states);
            }

        }

        /**
         * Returns null for a null state, a non-Bundle, or a Bundle lacking TAG; in those cases
         * restoreHierarchy does nothing.
         */
        private final SparseArray<Parcelable> getSavedHierarchy(Parcelable savedState) {
            if (savedState != null && savedState instanceof Bundle) {
                if (((Bundle) savedState).containsKey(TAG)) {
                    return ((Bundle) savedState).getSparseParcelableArray(TAG);
                }
            }

            return null;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }
}
