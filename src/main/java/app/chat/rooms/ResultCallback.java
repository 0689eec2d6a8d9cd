/*
 * Receives the outcome of an asynchronous operation: either one result or an error.
 */
package app.chat.rooms;

public interface ResultCallback<T> {
  void onError(Throwable throwable);
  void onSuccess(T object);
}
