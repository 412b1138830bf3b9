// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: the meta info of a loaded ad.
package com.inmobi.ads;

public class AdMetaInfo {
}
