/*
 * Builds a Google Sign-In client for a given Android context. The static getClient2 on the nested
 * Companion takes the default sign-in options, adds an ID-token request and an email request, and
 * hands them to GoogleSignIn.getClient.
 */
package lanbetix.com.beautycall.core;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import lanbetix.com.beautycall.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GoogleSignInHelper {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static GoogleSignInClient getClient2(Context context) {
            // A null context fails here with an exception that names the parameter, before any
            // options are built.
            Intrinsics.checkNotNullParameter(context, "context");
            // requestIdToken takes the string resource as the server client ID, so a sign-in made
            // with these options can return an ID token for that client. requestEmail adds the
            // account's email address to the result.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(R.string.google_token_id)).requestEmail().build();
            Intrinsics.checkNotNullExpressionValue(options, "Builder(GoogleSignInOpti…\n                .build()");
            GoogleSignInClient client = GoogleSignIn.getClient(context, options);
            Intrinsics.checkNotNullExpressionValue(client, "getClient(context, gso)");
            return client;
        }
    }
}
