/*
 * Declares a byte sink over Okio buffers: write takes byteCount bytes from a source buffer,
 * alongside flush, close and a timeout.
 */
package app.shared;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(Buffer source, long byteCount) throws IOException;
}
