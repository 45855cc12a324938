// Stand-in for Capacitor, from this app's calls.
package com.getcapacitor;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class CapConfig {
  private String serverUrl;

  CapConfig(Context context) {
    try (InputStream in = context.getAssets().open("capacitor.config.json")) {
      // Reads only server.url, while Capacitor's CapConfig also loads its other settings.
      serverUrl = new JSONObject(new String(in.readAllBytes())).getJSONObject("server").getString("url");
    } catch (IOException | JSONException none) {
      // No server.url: null.
    }
  }

  public String getServerUrl() {
    return serverUrl;
  }
}
