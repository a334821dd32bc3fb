// Stand-in for AdMob's banner (not served by the registry): an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Loads nothing; AdMob's AdView would fetch an ad.
   */
  public void loadAd(AdRequest request) {
    Log.d("AdView", "loadAd: no ads here");
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
