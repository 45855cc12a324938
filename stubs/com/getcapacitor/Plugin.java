// Stand-in for Capacitor, from this app's calls.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Plugin {
  Bridge bridge;

  public void load() {}

  protected void handleOnNewIntent(Intent intent) {}

  public Boolean shouldOverrideLoad(Uri url) {
    return null;
  }

  public Activity getActivity() {
    return bridge.activity;
  }

  public Bridge getBridge() {
    return bridge;
  }
}
