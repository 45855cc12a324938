/*
 * Registers the auth plugin before super.onCreate, which builds the bridge from plugins registered
 * so far.
 */
package com.lormenia.ai;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    registerPlugin(AppAuthPlugin.class);
    super.onCreate(savedInstanceState);
  }
}
