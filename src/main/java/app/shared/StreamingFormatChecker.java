/*
 * Warns when frames with format -1 arrive at a streaming rate. It keeps the times of the last five
 * such frames and logs a warning if all five fell within five seconds, at most once every five
 * seconds.
 */
package app.shared;

import android.os.SystemClock;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

@KeepForSdk
public class StreamingFormatChecker {
    public static final GmsLogger logger = new GmsLogger("StreamingFormatChecker", "");

    public final LinkedList<Long> timestamps = new LinkedList<>();
    /**
     * -1 means no warning has been logged yet.
     */
    public long lastWarningTime = -1;

    @KeepForSdk
    public void checkFrameFormat(FrameInput frame) {
        // Frames with any other format return early and leave the timestamp window unchanged.
        if (frame.format != -1) {
            return;
        }

        long streamProcessTime = SystemClock.elapsedRealtime();
        timestamps.add(streamProcessTime);
        if (timestamps.size() > 5) {
            timestamps.removeFirst();
        }

        // For example, frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 ms, which is under
        // 5000, so a warning can fire. With fewer than five entries there is never a warning.
        if (timestamps.size() != 5
                || streamProcessTime - timestamps.peekFirst() >= 5000) {
            return;
        }

        // streaming format is misused. We give warning every 5s.
        if (lastWarningTime == -1
                || streamProcessTime - lastWarningTime >= TimeUnit.SECONDS.toMillis(5)) {
            lastWarningTime = streamProcessTime;
            logger.w("StreamingFormatChecker", "ML Kit has detected that you seem to pass camera "
                    + "frames to the detector as a Bitmap object. This is inefficient. Please use "
                    + "YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API "
                    + "and directly pass down the byte array to ML Kit.");
        }
    }
}
