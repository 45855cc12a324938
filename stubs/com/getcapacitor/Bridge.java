// Stand-in for Capacitor, from this app's calls.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class Bridge {
  final Activity activity;
  private final CapConfig config;
  private final WebView webView;
  private final List<Plugin> plugins = new ArrayList<>();

  Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
    this.activity = activity;
    config = new CapConfig(activity);
    webView = new WebView(activity);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        for (Plugin plugin : plugins) {
          Boolean answer = plugin.shouldOverrideLoad(Uri.parse(url));
          if (answer != null) return answer;
        }
        // URLs that no plugin claims stay in the WebView here, whereas Capacitor opens URLs
        // outside the app's host externally.
        return false;
      }
    });
    // Attached, so that what is posted to it runs.
    activity.setContentView(webView);
    for (Class<? extends Plugin> pluginClass : pluginClasses) {
      try {
        Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
        plugin.bridge = this;
        plugins.add(plugin);
        plugin.load();
      } catch (ReflectiveOperationException error) {
        throw new IllegalStateException(error);
      }
    }
    // Without server.url this stub loads nothing, unlike Capacitor, which then loads its local app
    // URL.
    if (config.getServerUrl() != null) webView.loadUrl(config.getServerUrl());
  }

  void onNewIntent(Intent intent) {
    for (Plugin plugin : plugins) plugin.handleOnNewIntent(intent);
  }

  public WebView getWebView() {
    return webView;
  }

  public CapConfig getConfig() {
    return config;
  }
}
