// Stand-in for the Google Mobile Ads SDK: a video controller, only a type here.
package com.google.android.gms.ads;

public final class VideoController {
}
