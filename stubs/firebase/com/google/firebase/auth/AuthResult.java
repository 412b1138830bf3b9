// Stand-in for Firebase, which is not served: the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
