// Stand-in for the feedback prompt library behind this shortened name (none served matches): it
// counts the app's starts and, on the d(n)th, offers to email feedback to the address from f().
package com.a.a.a.a_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class b_2 {
  private final Activity activity;
  private final String applicationId;
  private int showOnStart;
  private String email;

  public b_2(Activity activity, String applicationId) {
    this.activity = activity;
    this.applicationId = applicationId;
  }

  public b_2 e() {
    return this;
  }

  public b_2 d(int start) {
    this.showOnStart = start;
    return this;
  }

  public b_2 f(String email) {
    this.email = email;
    return this;
  }

  /** Counts this start and shows the prompt when it is the one that d(n) named. */
  public void b() {
    SharedPreferences prefs = activity.getSharedPreferences("feedback_prompt", Activity.MODE_PRIVATE);
    int starts = prefs.getInt("starts", 0) + 1;
    prefs.edit().putInt("starts", starts).apply();
    if (starts != showOnStart) return;
    new AlertDialog.Builder(activity)
        .setMessage("Enjoying the app? Tell us what you think.")
        .setPositiveButton("Send feedback", (dialog, which) -> activity.startActivity(
            new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)).putExtra(Intent.EXTRA_SUBJECT, applicationId)))
        .setNegativeButton("Not now", null)
        .show();
  }
}
