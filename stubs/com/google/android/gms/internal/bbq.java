// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the marker annotation
// that its classes carry.
package com.google.android.gms.internal;

public @interface bbq {
}
