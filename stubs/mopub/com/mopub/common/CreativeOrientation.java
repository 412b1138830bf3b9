// Stand-in for the MoPub SDK, which is not served: the orientation an ad asks for.
package com.mopub.common;

public enum CreativeOrientation {PORTRAIT, LANDSCAPE, DEVICE}
