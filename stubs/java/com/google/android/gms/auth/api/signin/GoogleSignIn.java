// Stand-in for Google Sign-In, a sign-in service that is not rebuilt: no account is ever signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static GoogleSignInClient getClient(Context context) {
        return new GoogleSignInClient();
    }
}
