package com.lormenia.ai;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.regex.Pattern;

@CapacitorPlugin(name = "JagoAppAuth")
public class AppAuthPlugin extends Plugin {
  private static final String TAG = "JagoAppAuth";
  private static final String SCHEME = "lormenia";
  private static final String HOST = "auth-callback";
  private static final String HANDOFF_PATH = "/api/auth/app-handoff";
  private static final String APP_LOGIN_PATH = "/app-login";
  /**
   * The code must be exactly 43 characters of letters, digits, underscore or hyphen; anything else
   * is dropped before reaching the server.
   */
  private static final Pattern CODE_PATTERN = Pattern.compile("^[A-Za-z0-9_-]{43}$");

  @Override
  public void load() {
    handleDeepLink(getActivity().getIntent());
  }

  @Override
  protected void handleOnNewIntent(Intent intent) {
    super.handleOnNewIntent(intent);
    handleDeepLink(intent);
  }

  @Override
  public Boolean shouldOverrideLoad(Uri url) {
    Uri server = serverUri();
    // Returning null leaves the load to the bridge's normal handling.
    if (url == null || server == null) return null;

    boolean sameHost = server.getHost() != null
        && server.getHost().equalsIgnoreCase(url.getHost());
    if (!sameHost || !APP_LOGIN_PATH.equals(url.getPath())) {
      return null;
    }

    try {
      Intent browser = new Intent(Intent.ACTION_VIEW, url);
      browser.addCategory(Intent.CATEGORY_BROWSABLE);
      getActivity().startActivity(browser);
      return true;
    } catch (ActivityNotFoundException error) {
      Log.w(TAG, "Tidak ada browser untuk membuka login Google", error);
      return null;
    }
  }

  private void handleDeepLink(Intent intent) {
    if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) return;
    Uri data = intent.getData();
    if (data == null || !SCHEME.equals(data.getScheme()) || !HOST.equals(data.getHost())) return;

    // Hapus data agar OAuth code hanya dipakai sekali.
    intent.setData(null);
    String code = data.getQueryParameter("code");
    Uri server = serverUri();
    if (code == null || !CODE_PATTERN.matcher(code).matches() || server == null) {
      Log.w(TAG, "Deep-link login tidak valid");
      return;
    }

    // The server URL's own path and query are replaced, so only its scheme, host and port carry
    // over.
    String target = server.buildUpon()
        .path(HANDOFF_PATH)
        .clearQuery()
        .appendQueryParameter("code", code)
        .build()
        .toString();
    WebView webView = getBridge().getWebView();
    webView.post(() -> webView.loadUrl(target));
  }

  private Uri serverUri() {
    String server = getBridge().getConfig().getServerUrl();
    return server == null ? null : Uri.parse(server);
  }
}
