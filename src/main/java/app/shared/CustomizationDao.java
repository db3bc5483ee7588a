package app.shared;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

/** Room access to the customizations last chosen for products (t_customization). */
@Dao
public interface CustomizationDao {

    @Insert
    long insertCustomization(CustomizationTable customization);

    @Update
    void updateCustomization(CustomizationTable customization);

    /** The customization last stored for the product with this id. */
    @Query("SELECT * FROM t_customization WHERE customizationTableProductId = :primaryId ORDER BY customization_id DESC LIMIT 1")
    CustomizationTable getCustomizationByPrimaryId(int primaryId);
}
