/*
 * Delivers one load-completed event from an ExoPlayer media source to a listener as a Runnable, so
 * the call can run later, for instance from a handler. It captures the dispatcher, listener, load
 * info and media data at construction. When run, it passes them on together with the dispatcher's
 * window index and media period id.
 */
package app.shared;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class LoadCompletedTask implements Runnable {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;

    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;

    public final MediaLoadData mediaLoadData;

    @Override
    public final void run() {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        MediaSourceEventListener mediaSourceEventListener = this.listener;
        LoadEventInfo loadEventInfo2 = this.loadEventInfo;
        MediaLoadData mediaLoadData2 = this.mediaLoadData;
        // Window index and period id are read from the dispatcher when the task runs, not when it
        // was built.
        mediaSourceEventListener.onLoadCompleted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo2, mediaLoadData2);
    }

    public LoadCompletedTask(MediaSourceEventListener.EventDispatcher eventDispatcher2, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2) {
        this.eventDispatcher = eventDispatcher2;
        this.listener = mediaSourceEventListener;
        this.loadEventInfo = loadEventInfo2;
        this.mediaLoadData = mediaLoadData2;
    }
}
