package auth;

import com.google.android.gms.common.internal.q_2;

/**
 * Equality and hash code both depend only on the token field, so equal tokens always hash alike.
 */
public class AuthToken {

    private String token;

    public AuthToken(String token) { this.token = token; }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof AuthToken)) return false;
        AuthToken at = (AuthToken)o;
        return q_2.b(token, at.token);
    }

    @Override
    public int hashCode() {
        return q_2.c(token);
    }

    @Override
    public String toString() {
        return q_2.d(this).a("token", token).toString();
    }
}
