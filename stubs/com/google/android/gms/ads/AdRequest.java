// Stand-in for AdMob's ad request (not served by the registry).
package com.google.android.gms.ads;

public class AdRequest {

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
