/*
 * An ExoPlayer extractors factory that offers only a fragmented MP4 extractor, shared through one
 * instance.
 */
package app.shared;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

public final class FragmentedMp4ExtractorsFactory
        implements ExtractorsFactory
{
    public static final FragmentedMp4ExtractorsFactory INSTANCE = new FragmentedMp4ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        // Each call builds a new extractor instead of reusing one.
        return new Extractor[]{new FragmentedMp4Extractor( )};
    }
}
