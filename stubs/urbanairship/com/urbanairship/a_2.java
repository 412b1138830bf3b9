// Stand-in for the Urban Airship push SDK, which is not served: a_2 is the obfuscated name one caller
// uses for AirshipConfigOptions.
package com.urbanairship;

public class a_2 extends AirshipConfigOptions {
}
