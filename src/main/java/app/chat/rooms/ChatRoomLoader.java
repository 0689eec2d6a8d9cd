/*
 * Fetches chat rooms for a list of IDs and passes them to a ResultCallback. The request runs on an
 * I/O thread, and the result or error arrives on the Android main thread.
 */
package app.chat.rooms;

import com.qiscus.sdk.chat.core.data.remote.QiscusApi;

import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.Observable;

public final class ChatRoomLoader {

    public void loadRooms(List roomIDs, final ResultCallback qiscusActionHandler) {
        Observable req = QiscusApi.getInstance().getChatRooms(roomIDs, false, false).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());

        Function1 callback = new RoomsLoadedHandler(qiscusActionHandler);

        // On success, RoomsLoadedHandler casts the value to a List and calls onSuccess. Errors
        // skip that handler and go straight to onError.
        req.subscribe(
                value -> invokeCallback(callback, value),
                error -> handleError(qiscusActionHandler, (Throwable) error)
        );
    }

    private static final void invokeCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void handleError(ResultCallback qiscusActionHandler, Throwable throwable) {
        qiscusActionHandler.onError(throwable);
    }
}
