// Stand-in for the io.realm general error (e.g. a store file that can't be read).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) { super(message); }
}
