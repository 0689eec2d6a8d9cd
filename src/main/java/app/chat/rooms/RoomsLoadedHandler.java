/*
 * Adapts a ResultCallback to a one-argument Kotlin function. invoke casts its argument to a List,
 * forwards it to onSuccess and returns Unit.
 */
package app.chat.rooms;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RoomsLoadedHandler extends Lambda implements Function1 {
    final ResultCallback qiscusActionHandler;

    RoomsLoadedHandler(ResultCallback handler) {
        // Arity 1 matches the single parameter of invoke.
        super(1);
        this.qiscusActionHandler = handler;
    }

    public final void onRoomsLoaded(List chatRoomList) {
        qiscusActionHandler.onSuccess(chatRoomList);
    }

    @Override
    public Object invoke(Object p1) {
        onRoomsLoaded((List) p1);
        return Unit.INSTANCE;
    }
}
