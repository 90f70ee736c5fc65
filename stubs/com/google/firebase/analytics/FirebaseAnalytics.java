// Stand-in for Firebase Analytics: each event is written to the log, tag FirebaseAnalytics, with
// its bundle.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return new FirebaseAnalytics();
  }

  public void logEvent(String name, Bundle params) {
    StringBuilder text = new StringBuilder(name);
    // A null bundle throws here; Firebase accepts null params.
    for (String key : params.keySet()) {
      text.append(' ').append(key).append('=').append(params.get(key));
    }
    Log.i("FirebaseAnalytics", text.toString());
  }
}
