/*
 * Writes any array, whether of objects or primitives, via java.lang.reflect.Array by passing each
 * element in index order to the element adapter; a null array writes nothing.
 */
package app.shared;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ObjectArrayAdapter extends TypeAdapter<Object> {
    public final TypeAdapter elementAdapter;

    public ObjectArrayAdapter(TypeAdapter elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void write(JsonWriter out, @Nullable Object value) throws IOException {
        if (value == null) {
            return;
        }

        int length = Array.getLength(value);
        for (int i = 0 ; i < length; ++i) {
            elementAdapter.write(out, Array.get(value, i));
        }
    }
}
