package app.chat.rooms;

public interface ResultCallback {
  void onError(Throwable throwable);
  void onSuccess(Object object);
}
