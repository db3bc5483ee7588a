// Stand-in for the input image of ML Kit (not served without Google Play services) that
// StreamingFormatChecker checks.
package app.shared;

/** A camera frame handed to a detector. */
public class FrameInput {

    /** The frame's image format; -1 for a frame passed as a Bitmap. */
    public int format;
}
