// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: a_2 is the obfuscated name the code uses
// for the meta info of a loaded ad.
package com.inmobi.ads;

public class a_2 {
}
