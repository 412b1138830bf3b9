// Stand-in for the Urban Airship push SDK, which is not served: h_2 is the obfuscated name the code uses for
// its UAStringUtil; a(s) is isEmpty.
package com.urbanairship.util;

public class h_2 {
    public static boolean a(String value) {
        return value == null || value.length() == 0;
    }
}
