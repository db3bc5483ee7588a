/*
 * Animatable property that reads and writes an ImageView's image matrix, so animators can drive
 * image transforms.
 */
package app.shared;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

 public  class ImageMatrixProperty extends Property {
    public final Matrix matrix = new Matrix();

    @Override
    public Object get(Object object) {
        ImageView view = (ImageView)object;
        // get copies into one shared Matrix, so each call overwrites the value returned by the
        // previous call.
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public  void set(Object object,Object value) {
        ImageView view = (ImageView)object;
        Matrix imageMatrix = (Matrix)value;
        view.setImageMatrix(imageMatrix);
    }

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }
}
