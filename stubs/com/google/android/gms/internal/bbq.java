// Stand-in for the Google Mobile Ads SDK: the marker annotation that its classes carry.
package com.google.android.gms.internal;

public @interface bbq {
}
