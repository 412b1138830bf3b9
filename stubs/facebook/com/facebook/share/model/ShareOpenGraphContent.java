// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): Open Graph content (only its class is used).
package com.facebook.share.model;

public final class ShareOpenGraphContent extends ShareContent {
    ShareOpenGraphContent() {
        super(null);
    }
}
