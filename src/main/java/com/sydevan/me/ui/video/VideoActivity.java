/*
 * Plays a video from the "video_url" intent extra with ExoPlayer and reports play, pause and
 * completion events to Firebase Analytics under a video name. The name is taken from the extras,
 * or derived from the URL when none is given. onCreate builds and starts the player, onPause and
 * onRestart toggle playWhenReady, and onDestroy detaches the listener and releases the player.
 * Back navigation reopens HomeActivity as the root of a fresh task.
 */
package com.sydevan.me.ui.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.HomeActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.pizzahutapp.R;

import java.net.URI;
import java.nio.file.Paths;

import app.shared.BundleUtils;
import app.shared.LanguageHost;

public class VideoActivity extends LanguageHost implements Player.EventListener {
    @BindView(R.id.pv)
    public PlayerView playerView;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    public ExoPlayer player;
    public String videoUrl;
    public String videoName;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations turns off the transition for the finishing activity;
        // the same call after startActivity turns it off for the new one.
        overridePendingTransition(0, 0);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setAction("BACK_FROM_VIDEO");
        // CLEAR_TASK with NEW_TASK starts HomeActivity in an emptied task, so the earlier back
        // stack, this screen included, is dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        ivBack = (AppCompatImageView) findViewById(R.id.iv_back);
        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("video_url");
            videoName = getIntent().getStringExtra("video_name");
            if (!TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoName)) {
                try {
                    videoName = Paths.get(new URI(videoUrl).getPath()).getFileName().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this)).build();
            // The string passed to the data source factory is the user agent sent with HTTP
            // requests for the video.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(new DefaultDataSourceFactory(this, "PH_UAE"), new DefaultExtractorsFactory())
                    .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)));
            player.prepare(mediaSource);
            playerView.setPlayer(player);
            // Playback starts by itself as soon as enough media is buffered.
            player.setPlayWhenReady(true);
            // The listener is added after prepare, and from then on state changes drive the
            // analytics in onPlayerStateChanged.
            player.addListener(this);
        }

        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.removeListener(this);
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback resumes in onRestart, which runs only after the activity was stopped, not after
        // a pause that did not stop it.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        player.setPlayWhenReady(true);
    }

    @Override
    public void refreshViews() {

    }


    /**
     * This and the remaining listener callbacks only write a debug log line.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d("VideoActivity", "onTimelineChanged: ");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d("VideoActivity", "onTracksChanged: ");

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d("VideoActivity", "onLoadingChanged: ");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d("VideoActivity", "onPlayerStateChanged: ");
        // This runs on every state change, so video_play is logged again each time buffering ends
        // while playing. Because the paused branch comes first, STATE_ENDED with playWhenReady
        // false logs PausePlayingVideo, and video_complete is logged only when playWhenReady is
        // still true.
        if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
            Bundle trackVideoPlay = BundleUtils.bundleOf("video_name", videoName);
            App.firebaseAnalytics.logEvent("video_play", trackVideoPlay);
        } else if (!playWhenReady){
            Bundle trackVideoStop = BundleUtils.bundleOf("video_name", videoName);
            App.firebaseAnalytics.logEvent("PausePlayingVideo", trackVideoStop);
        }else if (playbackState == ExoPlayer.STATE_ENDED) {
            Bundle trackVideoComplete = BundleUtils.bundleOf("video_name", videoName);
            App.firebaseAnalytics.logEvent("video_complete", trackVideoComplete);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d("VideoActivity", "onRepeatModeChanged: ");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d("VideoActivity", "onShuffleModeEnabledChanged: ");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d("VideoActivity", "onPlayerError: ");

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d("VideoActivity", "onPositionDiscontinuity: ");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d("VideoActivity", "onPlaybackParametersChanged: ");
    }

    @Override
    public void onSeekProcessed() {
        Log.d("VideoActivity", "onSeekProcessed: ");
    }
}
