package app.shared.core.support.common.internal;

import android.content.Context;

import androidx.room.RoomDatabase;

/** Told by Room when the local database "Ph_db" is first created or opened. */
public final class DbCreationCallback extends RoomDatabase.Callback {

    public DbCreationCallback(Context context) {
    }
}
