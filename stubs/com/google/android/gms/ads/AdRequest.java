package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request and its builder. No ad service is rebuilt here, so a
 * request carries nothing that a plain AdView could use.
 */
public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
