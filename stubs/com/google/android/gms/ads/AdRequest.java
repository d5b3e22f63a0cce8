// Stand-in: Google Mobile Ads' AdRequest (Play Services Ads can't be had here). An empty request.
package com.google.android.gms.ads;

public final class AdRequest {

    /** The code the stand-in ad classes fail every load with: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
