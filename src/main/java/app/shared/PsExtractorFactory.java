/*
 * ExoPlayer extractor factory that supports only MPEG program streams; each call returns a new
 * one-element array holding a fresh PsExtractor.
 */
package app.shared;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

 public final class PsExtractorFactory implements ExtractorsFactory {
    public static final PsExtractorFactory INSTANCE = new PsExtractorFactory();

   @Override
   public Extractor[] createExtractors(){
        return new Extractor[]{new PsExtractor()};
    }

}
