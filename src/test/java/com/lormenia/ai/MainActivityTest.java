package com.lormenia.ai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String SERVER = "http://localhost:3000";
  /**
   * The code has 43 characters, ending in the URL-safe '_' and '-'; the 44-character CODE + "A"
   * used in coldStartLinkHandsValidCodeOnce must not be handed off.
   */
  private static final String CODE = "A".repeat(41) + "_-";
  private static final String HANDOFF = SERVER + "/api/auth/app-handoff?code=" + CODE;

  private static MainActivity start(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
  }

  private static Intent link(String code) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse("lormenia://auth-callback?code=" + code));
  }

  private static String loaded(MainActivity activity) {
    // Runs work posted to the main looper, so a load queued during setup is recorded before the
    // URL is read.
    ShadowLooper.idleMainLooper();
    return shadowOf((WebView) shadowOf(activity).getContentView()).getLastLoadedUrl();
  }

  @Test
  public void startLoadsServerUrl() {
    assertEquals(SERVER, loaded(start(null)));
  }

  @Test
  public void coldStartLinkHandsValidCodeOnce() {
    MainActivity activity = start(link(CODE));
    assertNotNull(link(CODE).resolveActivity(activity.getPackageManager()));
    assertEquals(HANDOFF, loaded(activity));
    // The link's data must be cleared once it is handled, so the same code is not handed off a
    // second time.
    assertNull(activity.getIntent().getData());
    assertEquals(SERVER, loaded(start(link(CODE + "A"))));
  }

  @Test
  public void linkWhileRunningHandsCode() {
    assertEquals(HANDOFF, loaded(Robolectric.buildActivity(MainActivity.class).setup()
        .newIntent(link(CODE)).get()));
  }

  @Test
  public void appLoginOpensBrowserOnly() {
    MainActivity activity = start(null);
    WebView webView = (WebView) shadowOf(activity).getContentView();
    WebViewClient client = shadowOf(webView).getWebViewClient();
    assertFalse(client.shouldOverrideUrlLoading(webView, SERVER + "/other"));
    assertTrue(client.shouldOverrideUrlLoading(webView, SERVER + "/app-login"));
    assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_BROWSABLE));

    // From here, startActivity fails when no activity resolves the intent, and /app-login must
    // then stay in the WebView.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertFalse(client.shouldOverrideUrlLoading(webView, SERVER + "/app-login"));
  }
}
