/*
 * Turns RecyclerView scroll events into one-shot top, bottom and middle notifications. Each
 * callback fires only when the visible position moves into a new zone.
 */
package app.chat.rooms;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;

    private ScrollCallback callback;
    /**
     * This starts as true, so no onTop fires before the user has left the first item.
     */
    private boolean atStart;
    private boolean atEnd;

    private boolean isMiddle;

    public EndlessScrollListener(LinearLayoutManager layoutManager, ScrollCallback callback) {
        this.atStart = true;
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Top is checked before bottom, so a list short enough to show both ends reports only
        // onTop. An empty list gives -1, which also counts as top.
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            if (!atStart) {
                callback.onTop();
                atStart = true;
                atEnd = false;
                isMiddle = false;
            }
        } else if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            if (!atEnd) {
                callback.onBottom();
                atEnd = true;
                atStart = false;
                isMiddle = false;
            }
        } else if (!isMiddle) {
            callback.onMiddle();
            isMiddle = true;
            atEnd = false;
            atStart = false;
        }
    }

    public interface ScrollCallback {
        void onTop();
        void onBottom();
        void onMiddle();
    }
}
