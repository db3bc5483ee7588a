/*
 * DataSetObservable subclass that adds nothing, so it keeps the inherited observer registration
 * and change notification.
 */
package app.shared;

import android.database.DataSetObservable;

public class ObservableDataSet extends DataSetObservable {

}
