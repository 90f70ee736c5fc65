// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a video controller,
// only a type here.
package com.google.android.gms.ads;

public final class j {
}
