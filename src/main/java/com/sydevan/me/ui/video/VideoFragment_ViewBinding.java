/*
 * Looks up the player view by id and then always throws from the constructor, so no binding state
 * is ever stored; unbind throws on every call.
 */
package com.sydevan.me.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pizzahutapp.R;

import java.util.Objects;

public class VideoFragment_ViewBinding implements Unbinder {
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    PlayerView playerView = Utils.findRequiredViewAsType(source, R.id.pv, "field 'playerView'",
        PlayerView.class);
        // After requireNonNull has rejected a null target, throw null raises a
        // NullPointerException.
        Objects.requireNonNull(target);
        throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
