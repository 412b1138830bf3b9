// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): e_2 is the obfuscated name one caller
// uses for FacebookCallback: a(result) success, a() cancel, a(error) failure.
package com.facebook;

public interface e_2<RESULT> {
    void a(RESULT result);

    void a();

    void a(FacebookException error);
}
