package app.shared;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.sydevan.me.data.db.entity.Address;

/** Room access to the user's addresses kept on the device (t_address). */
@Dao
public interface AddressDao {

    /** Saves the address, replacing the one kept under its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAddress(Address address);
}
