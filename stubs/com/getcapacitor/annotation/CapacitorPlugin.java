// Stand-in for Capacitor, from this app's calls.
package com.getcapacitor.annotation;

public @interface CapacitorPlugin {
  String name();
}
