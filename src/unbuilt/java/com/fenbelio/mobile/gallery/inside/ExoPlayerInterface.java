/*
 * Lifecycle contract for a player helper that also acts as a player listener.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;

import com.google.android.a.f_2;

public interface ExoPlayerInterface extends f_2.c_2 {
  void initExoPlayer(Context context);
  void releaseExoPlayer();
}
