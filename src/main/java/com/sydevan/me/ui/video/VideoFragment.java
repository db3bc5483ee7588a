/*
 * Fragment type that implements the player event listener but declares no members.
 */
package com.sydevan.me.ui.video;

import com.google.android.exoplayer2.Player;

import app.shared.BaseFragment;

public class VideoFragment extends BaseFragment implements Player.EventListener {



}
