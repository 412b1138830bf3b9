// Stand-in for the Urban Airship push SDK, which is not served: the options it takes off with.
package com.urbanairship;

public class AirshipConfigOptions {
}
