package app.shared;

/**
 * A link being followed took too long: loading stops and the link is handled as it is (the
 * scanner restarts for a short link, else the QR error shows).
 */
public class TimeoutRunnable implements Runnable {
    public final DeepLinkHandler handler;
    public final boolean fromUpload;
    public final String url;

    public TimeoutRunnable(DeepLinkHandler handler, boolean fromUpload, String url) {
        this.handler = handler;
        this.fromUpload = fromUpload;
        this.url = url;
    }

    @Override
    public void run() {
        handler.stopLoading();
        handler.routeUrl(fromUpload, false, url);
    }
}
