/*
 * Wraps a token string as a value: two AuthToken objects are equal when their strings are equal or
 * both null, and hashCode and toString are taken from the same field.
 */
package auth;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {

    private String token;

    public AuthToken(String token) { this.token = token; }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof AuthToken)) return false;
        AuthToken at = (AuthToken)o;
        return Objects.equal(token, at.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", token).toString();
    }
}
