/*
 * Node in a circular doubly linked list of 8192-byte buffers, where the bytes from pos up to limit
 * are readable. Bytes may be appended only to a segment marked owner, and shared means its array
 * is also referenced by another segment. pushTo moves bytes between segments and compacts the sink
 * first when its tail has no room.
 */
package app.shared;

import javax.annotation.Nullable;

public final class Segment {
    public Segment prev;
    public Segment next;
    public final byte[] data;
    public boolean owner;
    public boolean shared;
    public int pos;
    public int limit;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    @Nullable
    public final Segment pop() {
        // A lone segment links to itself, so popping it returns null; otherwise its neighbours are
        // joined and its own links are cleared.
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }

    public final Segment share() {
        this.shared = true;
        // Marks this segment shared and returns a non-owner view of the same array and range, so
        // pushTo will neither compact this segment nor append to the view.
        return new Segment(this.data, this.pos, this.limit, true, false);
    }

    public final void pushTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        } else if (sink.limit + byteCount > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException();
            } else {
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
                sink.limit -= sink.pos;
                sink.pos = 0;
                System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
                sink.limit += byteCount;
                this.pos += byteCount;
            }
        } else {
            System.arraycopy(this.data, this.pos, sink.data, sink.limit, byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }
}
