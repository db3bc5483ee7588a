/*
 * Orders SlidingPercentile samples by ascending value and is shared through one instance. Both
 * arguments must be samples, or the cast throws ClassCastException.
 */
package app.shared;

import com.google.android.exoplayer2.util.SlidingPercentile;

import java.util.Comparator;

public final class SampleValueComparator
        implements Comparator {
    public static final SampleValueComparator INSTANCE = new SampleValueComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        SlidingPercentile.Sample sample = (SlidingPercentile.Sample) obj;
        SlidingPercentile.Sample sample2 = (SlidingPercentile.Sample) obj2;
        int i = SlidingPercentile.a;
        // Float.compare ranks NaN above every number and -0.0 below 0.0, so the ordering stays
        // total.
        return Float.compare(sample.value, sample2.value);
    }
}
