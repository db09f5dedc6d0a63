// Stand-in for Google Sign-In's account; the stand-in service never gives one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
