package app.chat.rooms;

import com.qiscus.sdk.chat.core.data.remote.QiscusApi;

import java.util.List;

import kotlin.jvm.functions.Function1;

import rx.d_2;

public final class ChatRoomLoader {

    public void loadRooms(List roomIDs, final ResultCallback qiscusActionHandler) {
        d_2 req = QiscusApi.K().J(roomIDs, false, false).A(im.a_2.c()).t(xl.a_2.b());

        Function1 callback = new RoomsLoadedHandler(qiscusActionHandler);

        req.z(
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
