/*
 * Backs an Android list widget: getCount and getItem read the items list, getView hands each
 * position's ListItem to the current ItemRenderer along with the context, inflater and resources
 * cached at construction, and clear empties the list and redraws. Separately, putItems gathers
 * items into per-key sets in itemsByKey under the lock. The renderer and listener can be swapped
 * at any time through their setters.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import listing.ItemListener;
import listing.ItemRenderer;
import listing.ListItem;

import keys.ItemKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemAdapter extends BaseAdapter {
    private final Context context;
    private ItemListener listener;
    private final Object lock = new Object();
    private ItemRenderer renderer;
    private final Resources resources;
    private final LayoutInflater inflater;
    private final Map clearedStates = new HashMap();
    private final Map itemsByKey = new HashMap();
    private final List items;

    public ItemAdapter(Context context,
                       ItemListener listener,
                       ItemRenderer renderer) {
        this.context = context;
        this.resources = context.getResources();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.renderer = renderer;
        this.items = new ArrayList<>();
    }

    public void clear() {
        this.clearedStates.clear();
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ListItem getItem(int position) {
        List list = this.items;
        // Out-of-range positions, including any position on an empty list, yield null instead of
        // throwing, so getView would pass null to the renderer for them.
        return (position < 0 || position >= list.size()) ? null : (ListItem) list.get(position);
    }

    public void putItems(ItemKey key, List items) {
        synchronized (this.lock) {
            // Sets accumulate across calls for the same key, and duplicates collapse: putItems(k,
            // [a, b]) then putItems(k, [b, c]) leaves {a, b, c} under k.
            Set set = (Set) this.itemsByKey.get(key);
            if (set == null) {
                set = new HashSet();
            }
            set.addAll(items);
            this.itemsByKey.put(key, set);
        }
    }

    public void setRenderer(ItemRenderer renderer) {
        this.renderer = renderer;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListItem section = getItem(position);
        // The listener is not passed to the renderer; without a renderer, no view is produced.
        if (this.renderer != null) {
            return renderer.createView(section, view, parent, this.context, this.inflater, this.resources);
        }
        return null;
    }
}
