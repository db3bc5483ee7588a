package com.sydevan.me.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import app.shared.AddressDao;
import app.shared.CartDao;
import app.shared.CustomizationDao;
import app.shared.FavoriteDao;
import app.shared.FavoriteProductEntity;
import app.shared.ProductDao;
import app.shared.PreviousOrderedProductEntity;

/** The app's local database "Ph_db": menu products, cart, customizations, favourites, past orders and addresses. */
@Database(entities = {ProductDbDto.class, CartTable.class, CustomizationTable.class,
        FavoriteProductEntity.class, PreviousOrderedProductEntity.class, Address.class}, version = 2, exportSchema = false)
@TypeConverters(DbConverters.class)
public abstract class DbHelper extends RoomDatabase {

    /** Set once by App.onCreate. */
    public static volatile DbHelper instance;

    /** Schema steps between versions; none (an older database is rebuilt). */
    public static final Migration[] migrations = new Migration[0];

    public abstract ProductDao productDao();

    public abstract CartDao cartDao();

    public abstract CustomizationDao customizationDao();

    public abstract FavoriteDao favoriteDao();

    public abstract AddressDao addressDao();
}
