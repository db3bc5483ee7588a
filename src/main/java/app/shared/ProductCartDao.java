/*
 * Implements ProductDao by handing product inserts and lookups to the helper's own productDao(),
 * and adds four loaders that fill caller-supplied maps with rows from t_cart, t_customization,
 * t_fav_products and t_prev_ordered_products. Each loader builds a SELECT with an IN list of one
 * placeholder per map key, binds the keys, walks the cursor and writes each matching row back
 * under its key. Maps with more than 999 keys are split into chunks and loaded by recursive calls.
 * The constructor also builds an insert adapter for t_product_menu, whose bind step turns each
 * ProductDbDto field into a column value through Gson, a marshalled Parcel or DbConverters, and a
 * delete statement keyed by langMenuId. The database field is the only state the methods share.
 */
package app.shared;

import android.database.Cursor;
import android.os.Parcel;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the product menu table that also fills relation maps from the cart, customization,
 * favorite and previous-order tables. Each load method reads the keys already placed in its map
 * and writes the matching rows back into that same map. The ProductDao queries are the app's
 * Room ProductDao's.
 */
public final class ProductCartDao implements ProductDao {

    /**
     * The helper has two roles: its productDao() receives the two ProductDao calls, and it is the
     * database every load method passes to DBUtil.query.
     */
    public final DbHelper database;

    public ProductCartDao(final DbHelper __db) {
       this.database = __db;
       // The adapter supplies the INSERT text and a bind step that maps one ProductDbDto onto the
       // statement's placeholders. Room prepares the statement from createQuery and calls bind
       // once for each entity before executing it.
       new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
           // INSERT OR REPLACE means a product whose key already exists replaces the old row
           // instead of failing. The 54 listed columns line up in order with bind indexes 1 to 54
           // below, so adding or moving a column means changing this list, the placeholders and
           // every later index together.
           return "INSERT OR REPLACE INTO `t_product_menu` (`catId`,`langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`longDesc`,`shortDesc`,`originalPrice`,`specialPrice`,`currency`,`services`,`categories`,`assets`,`slug`,`qrcode`,`createdAt`,`updatedAt`,`breadcrumb`,`metaTitle`,`metaKeyword`,`custom`,`selectedItem`,`sku`,`typeId`,`availableDaySlot`,`configurableProductOptions`,`itemsList`,`inSide`,`bundleProductOptions`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`isFromLocalDb`,`country`,`menuTempId`,`isFav`,`isPreviouslyOrder`,`parentId`,`constraintList`,`categoryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement supportStatement, final Object entity) {
           // The cast assumes the adapter is only handed ProductDbDto values; any other type
           // throws ClassCastException.
           final ProductDbDto value = (ProductDbDto) entity;
           final SupportSQLiteStatement stmt = supportStatement;
           stmt.bindLong(1, value.catId);
           if (value.langMenuIdCatId == null) {
             stmt.bindNull(2);
           } else {
             stmt.bindString(2, value.langMenuIdCatId);
           }
           if (value.langMenuIdCatIdProductId == null) {
             stmt.bindNull(3);
           } else {
             stmt.bindString(3, value.langMenuIdCatIdProductId);
           }
           if (value.langMenuIdProductId == null) {
             stmt.bindNull(4);
           } else {
             stmt.bindString(4, value.langMenuIdProductId);
           }
           if (value.langMenuId == null) {
             stmt.bindNull(5);
           } else {
             stmt.bindString(5, value.langMenuId);
           }
           stmt.bindLong(6, value.getId());
           stmt.bindLong(7, value.position);
           if (value.getName() == null) {
             stmt.bindNull(8);
           } else {
             stmt.bindString(8, value.getName());
           }
           if (value.longDesc == null) {
             stmt.bindNull(9);
           } else {
             stmt.bindString(9, value.longDesc);
           }
           if (value.shortDesc == null) {
             stmt.bindNull(10);
           } else {
             stmt.bindString(10, value.shortDesc);
           }
           stmt.bindDouble(11, value.getOriginalPrice());
           stmt.bindDouble(12, value.getSpecialPrice());
           if (value.currency == null) {
             stmt.bindNull(13);
           } else {
             stmt.bindString(13, value.currency);
           }
           final String _tmp;
           if (value.getServices() != null) {
             // A new Gson is created for each serialized field. services is stored as Gson's JSON
             // text, and a null services value leaves column 14 as SQL NULL because the branch
             // below sets _tmp to null.
             final Gson _gson = new Gson();
             _tmp = _gson.toJson(value.getServices());
           } else {
             _tmp = null;
           }
           if (_tmp == null) {
             stmt.bindNull(14);
           } else {
             stmt.bindString(14, _tmp);
           }
           // Categories are stored as a marshalled Parcel int array
           final byte[] _tmp_1;
           // The array length alone decides how many ints are written, so a null list and an empty
           // list produce identical bytes and can't be told apart when read back.
           final List<Integer> _tmp_2 = value.categories;
           // A null list is written as an empty array.
           final int[] _tmpIds = new int[_tmp_2 == null ? 0 : _tmp_2.size()];
           for (int i = 0; i < _tmpIds.length; i++) {
             // Each Integer is unboxed here, so a null element inside categories throws
             // NullPointerException and the insert fails.
             _tmpIds[i] = _tmp_2.get(i);
           }
           // The Parcel is taken from the pool, written, marshalled to bytes and returned with
           // recycle. writeIntArray stores the length before the values, so for example [3, 7] is
           // written as 2, then 3, then 7. The stored bytes only make sense when unmarshalled into
           // a Parcel and read back as an int array.
           Parcel _tmpParcel = Parcel.obtain();
           _tmpParcel.writeIntArray(_tmpIds);
           _tmp_1 = _tmpParcel.marshall();
           _tmpParcel.recycle();
           if (_tmp_1 == null) {
             stmt.bindNull(15);
           } else {
             stmt.bindBlob(15, _tmp_1);
           }
           final String _tmp_3;
           // A null result from DbConverters is stored as SQL NULL; the same applies to the
           // other DbConverters columns below.
           _tmp_3 = DbConverters.fromJson(value.assets);
           if (_tmp_3 == null) {
             stmt.bindNull(16);
           } else {
             stmt.bindString(16, _tmp_3);
           }
           if (value.slug == null) {
             stmt.bindNull(17);
           } else {
             stmt.bindString(17, value.slug);
           }
           if (value.qrcode == null) {
             stmt.bindNull(18);
           } else {
             stmt.bindString(18, value.qrcode);
           }
           if (value.createdAt == null) {
             stmt.bindNull(19);
           } else {
             stmt.bindString(19, value.createdAt);
           }
           if (value.updatedAt == null) {
             stmt.bindNull(20);
           } else {
             stmt.bindString(20, value.updatedAt);
           }
           if (value.breadcrumb == null) {
             stmt.bindNull(21);
           } else {
             stmt.bindString(21, value.breadcrumb);
           }
           if (value.metaTitle == null) {
             stmt.bindNull(22);
           } else {
             stmt.bindString(22, value.metaTitle);
           }
           final String _tmp_4;
           _tmp_4 = DbConverters.fromJson(value.metaKeyword);
           if (_tmp_4 == null) {
             stmt.bindNull(23);
           } else {
             stmt.bindString(23, _tmp_4);
           }
           final String _tmp_5;
           // custom follows the same Gson path as services: a null value becomes SQL NULL in
           // column 24.
           if (value.custom != null) {
             final Gson _gson_1 = new Gson();
             _tmp_5 = _gson_1.toJson(value.custom);
           } else {
             _tmp_5 = null;
           }
           if (_tmp_5 == null) {
             stmt.bindNull(24);
           } else {
             stmt.bindString(24, _tmp_5);
           }
           stmt.bindLong(25, value.selectedItem);
           stmt.bindLong(26, value.sku);
           if (value.getTypeId() == null) {
             stmt.bindNull(27);
           } else {
             stmt.bindString(27, value.getTypeId());
           }
           // Unlike services and custom, toJson runs here even when getAvailableDaySlot() returns
           // null. Gson renders null as the text null, so column 28 then holds that four-letter
           // string rather than SQL NULL.
           final Gson _gson_2 = new Gson();
           final String _tmp_6 = _gson_2.toJson(value.getAvailableDaySlot());
           if (_tmp_6 == null) {
             stmt.bindNull(28);
           } else {
             stmt.bindString(28, _tmp_6);
           }
           final String _tmp_7;
           _tmp_7 = DbConverters.fromConfigurableOptions(value.getConfigurableProductOptions());
           if (_tmp_7 == null) {
             stmt.bindNull(29);
           } else {
             stmt.bindString(29, _tmp_7);
           }
           final String _tmp_8;
           _tmp_8 = DbConverters.fromJson(value.itemsList);
           if (_tmp_8 == null) {
             stmt.bindNull(30);
           } else {
             stmt.bindString(30, _tmp_8);
           }
           stmt.bindLong(31, value.inSide);
           final String _tmp_9;
           _tmp_9 = DbConverters.fromBundleOptions(value.getBundleProductOptions());
           if (_tmp_9 == null) {
             stmt.bindNull(32);
           } else {
             stmt.bindString(32, _tmp_9);
           }
           if (value.imageSmall == null) {
             stmt.bindNull(33);
           } else {
             stmt.bindString(33, value.imageSmall);
           }
           if (value.getImageThumbnail() == null) {
             stmt.bindNull(34);
           } else {
             stmt.bindString(34, value.getImageThumbnail());
           }
           if (value.getImage() == null) {
             stmt.bindNull(35);
           } else {
             stmt.bindString(35, value.getImage());
           }
           stmt.bindLong(36, value.taxClassId);
           stmt.bindLong(37, value.virtualGroup);
           stmt.bindLong(38, value.visibility);
           stmt.bindLong(39, value.associative);
           stmt.bindLong(40, value.Qty);
           stmt.bindLong(41, value.viewIdentifier);
           stmt.bindLong(42, value.menuId);
           if (value.language == null) {
             stmt.bindNull(43);
           } else {
             stmt.bindString(43, value.language);
           }
           if (value.originalTypeId == null) {
             stmt.bindNull(44);
           } else {
             stmt.bindString(44, value.originalTypeId);
           }
           stmt.bindLong(45, value.sdmId);
           stmt.bindLong(46, value.promoId);
           stmt.bindLong(47, value.isFromLocalDb);
           if (value.country == null) {
             stmt.bindNull(48);
           } else {
             stmt.bindString(48, value.country);
           }
           stmt.bindLong(49, value.menuTempId);
           // Booleans are stored as 1 for true and 0 for false. loadCartItems decodes its
           // notAvailable column the same way, with getInt != 0.
           final int _tmp_10 = value.isFav ? 1 : 0;
           stmt.bindLong(50, _tmp_10);
           final int _tmp_11 = value.isPreviouslyOrder ? 1 : 0;
           stmt.bindLong(51, _tmp_11);
           stmt.bindLong(52, value.getParentId());
           final String _tmp_12;
           _tmp_12 = DbConverters.fromJson(value.constraintList);
           if (_tmp_12 == null) {
             stmt.bindNull(53);
           } else {
             stmt.bindString(53, _tmp_12);
           }
           if (value.categoryCode == null) {
             stmt.bindNull(54);
           } else {
             stmt.bindString(54, value.categoryCode);
           }
         }
       };
       // Removes every t_product_menu row that shares one langMenuId, passed as the single bound
       // argument. Binding NULL would match no row, because = never matches NULL in SQL.
       new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
           final String _query = "DELETE FROM t_product_menu WHERE langMenuId = ?";
           return _query;
         }
       };
    }

    /** Stores the product through the app's Room ProductDao. */
    @Override
    public void insertProduct(final ProductDbDto product) {
        database.productDao().insertProduct(product);
    }

    /** The local state of the product stored under the primary id, from the app's Room ProductDao. */
    @Override
    public ProductTable getProductByPrimaryId(final String primaryId) {
        return database.productDao().getProductByPrimaryId(primaryId);
    }

    /**
     * Appends to each list in map the t_cart rows whose langMenuIdProductId equals that list's
     * key, oldest cart_id first. Existing list contents stay, so calling twice with the same lists
     * adds the rows twice. Rows with a NULL key, or a key not in map, are skipped.
     */
    public final void loadCartItems(final ArrayMap<String, ArrayList<CartTable>> map) {
        if (map.keySet().isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.size() > 999) {
          // The chunk maps hold the same ArrayList instances as map, so rows appended during the
          // recursive calls land straight in the caller's lists and nothing has to be copied back.
          // Example: 2,100 keys lead to calls with 999, 999 and 102 keys.
          ArrayMap<String, ArrayList<CartTable>> _tmpInnerMap = new ArrayMap<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          // __limit is read once. The loop only reads from map and never changes it, so keyAt and
          // valueAt at __idx stay in step.
          final int __limit = map.size();
          while (__idx < __limit) {
            _tmpInnerMap.put(map.keyAt(__idx), map.valueAt(__idx));
            __idx++;
            _tmpInnerMapCount++;
            if (_tmpInnerMapCount == 999) {
              loadCartItems(_tmpInnerMap);
              _tmpInnerMap = new ArrayMap<>(999);
              _tmpInnerMapCount = 0;
            }
          }
          // Loads the last partial chunk. When map.size() is a multiple of 999, the count is 0
          // here and no extra call is made: 1,998 keys give exactly two calls.
          if (_tmpInnerMapCount > 0) {
            loadCartItems(_tmpInnerMap);
          }
          return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
        final int _inputSize = map.keySet().size();
        // appendPlaceholders writes one ? per key, separated by commas, so 3 keys give ?,?,? and
        // match the bind loop below, which starts at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY `cart_id`");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // _argCount equals the number of keys. acquire takes a query object from Room's pool,
        // sized to hold that many arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound as parameters and never spliced into the SQL text, so a key that contains
        // quotes or commas is matched literally.
        for (String _item : map.keySet()) {
          // ArrayMap allows a null key, which is bound as NULL. IN never matches NULL, so that
          // key's list gets no rows.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Passing false asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal. The cursor stays open until the finally block closes it on every
        // path, including the early return below.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
          // Without the key column no row can be matched to a list, so the method returns and
          // leaves the map unchanged. The finally block still closes the cursor.
          if (_itemKeyIndex == -1) {
            return;
          }
          // Any of the other indexes may be -1. The matching CartTable field is then skipped and
          // keeps its default value.
          final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndex(_cursor, "notAvailable");
          final int _cursorIndexOfCustomization = CursorUtil.getColumnIndex(_cursor, "customization");
          final int _cursorIndexOfCartId = CursorUtil.getColumnIndex(_cursor, "cart_id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
          final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
          final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
          final int _cursorIndexOfCartTableProductId = CursorUtil.getColumnIndex(_cursor, "cartTableProductId");
          final int _cursorIndexOfProdId = CursorUtil.getColumnIndex(_cursor, "prodId");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndex(_cursor, "product_json");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
          final int _cursorIndexOfOrignalPrice = CursorUtil.getColumnIndex(_cursor, "orignalPrice");
          final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
          final int _cursorIndexOfIsFromReorder = CursorUtil.getColumnIndex(_cursor, "isFromReorder");
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_itemKeyIndex)) {
              final String _tmpKey = _cursor.getString(_itemKeyIndex);
              final ArrayList<CartTable> _tmpRelation = map.get(_tmpKey);
              if (_tmpRelation != null) {
                final CartTable _item_1 = new CartTable();
                if (_cursorIndexOfNotAvailable != -1) {
                  // Any non-zero integer reads as true.
                  final boolean _tmp = _cursor.getInt(_cursorIndexOfNotAvailable) != 0;
                  _item_1.notAvailable = _tmp;
                }
                if (_cursorIndexOfCustomization != -1) {
                  // The customization text is turned into an object by DbConverters.toJson, and
                  // product_json by DbConverters.toProduct below. A NULL column hands null to the
                  // converter, because getString returns null for it.
                  _item_1.customization = DbConverters.toJson(_cursor.getString(_cursorIndexOfCustomization));
                }
                if (_cursorIndexOfCartId != -1) {
                  final int _tmp_1 = _cursor.getInt(_cursorIndexOfCartId);
                  _item_1.cartId = _tmp_1;
                }
                if (_cursorIndexOfProductId != -1) {
                  final int _tmp_2 = _cursor.getInt(_cursorIndexOfProductId);
                  _item_1.productId = _tmp_2;
                }
                if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
                  final String _tmp_3 = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
                  _item_1.langMenuIdCatIdProductId = _tmp_3;
                }
                if (_cursorIndexOfLangMenuIdProductId != -1) {
                  final String _tmp_4 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                  _item_1.langMenuIdProductId = _tmp_4;
                }
                if (_cursorIndexOfCartTableProductId != -1) {
                  final int _tmp_5 = _cursor.getInt(_cursorIndexOfCartTableProductId);
                  _item_1.cartTableProductId = _tmp_5;
                }
                if (_cursorIndexOfProdId != -1) {
                  final int _tmp_6 = _cursor.getInt(_cursorIndexOfProdId);
                  _item_1.prodId = _tmp_6;
                }
                if (_cursorIndexOfProduct != -1) {
                  _item_1.product = DbConverters.toProduct(_cursor.getString(_cursorIndexOfProduct));
                }
                if (_cursorIndexOfQuantity != -1) {
                  final int _tmp_7 = _cursor.getInt(_cursorIndexOfQuantity);
                  _item_1.quantity = _tmp_7;
                }
                if (_cursorIndexOfOrignalPrice != -1) {
                  // Both prices are read as float, so a stored REAL value keeps only about seven
                  // significant digits.
                  final float _tmp_8 = _cursor.getFloat(_cursorIndexOfOrignalPrice);
                  _item_1.orignalPrice = _tmp_8;
                }
                if (_cursorIndexOfSellingPrice != -1) {
                  final float _tmp_9 = _cursor.getFloat(_cursorIndexOfSellingPrice);
                  _item_1.sellingPrice = _tmp_9;
                }
                if (_cursorIndexOfIsFromReorder != -1) {
                  final int _tmp_10 = _cursor.getInt(_cursorIndexOfIsFromReorder);
                  _item_1.isFromReorder = _tmp_10;
                }
                _tmpRelation.add(_item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }

    /**
     * Sets each key in map to the t_customization row whose customizationTableProductId matches
     * it. Rows are read oldest customization_id first, so if several rows share a key, the newest
     * wins. On the direct path, keys with no row keep their current value.
     */
    public final void loadCustomizations(final LongSparseArray<CustomizationTable> map) {
        if (map.isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.size() > 999) {
          // Unlike the cart loader, each chunk starts with null values that the recursive call
          // fills in, and putAll then copies them into map. A key with no matching row is
          // therefore overwritten with null on this path, while on the direct path it keeps its
          // old value. Example: 1,500 keys load as 999, then 501.
          LongSparseArray<CustomizationTable> _tmpInnerMap = new LongSparseArray<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          // putAll inside the loop only replaces values for keys map already holds, so map's size
          // and key order, and with them keyAt(__idx), do not change while the loop runs.
          final int __limit = map.size();
          while (__idx < __limit) {
            _tmpInnerMap.put(map.keyAt(__idx), null);
            __idx++;
            _tmpInnerMapCount++;
            if (_tmpInnerMapCount == 999) {
              loadCustomizations(_tmpInnerMap);
              map.putAll(_tmpInnerMap);
              _tmpInnerMap = new LongSparseArray<>(999);
              _tmpInnerMapCount = 0;
            }
          }
          if (_tmpInnerMapCount > 0) {
            loadCustomizations(_tmpInnerMap);
            map.putAll(_tmpInnerMap);
          }
          return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `customizationTableProductId`,`customization_id`,`customizationUiDto`,`isAddOnAdded`,`customizationUiDtoV1`,`sellingPrice` FROM `t_customization` WHERE `customizationTableProductId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY `customization_id`");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // LongSparseArray returns its keys in ascending order, so they are bound from smallest to
        // largest, starting at index 1.
        for (int i = 0; i < map.size(); i++) {
          final long _item = map.keyAt(i);
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
          // Without the key column no row can be matched. The map is left as it was, and the
          // finally block still closes the cursor.
          if (_itemKeyIndex == -1) {
            return;
          }
          final int _cursorIndexOfCustomizationTableProductId = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
          final int _cursorIndexOfCustomizationId = CursorUtil.getColumnIndex(_cursor, "customization_id");
          final int _cursorIndexOfCustomizationUiDto = CursorUtil.getColumnIndex(_cursor, "customizationUiDto");
          final int _cursorIndexOfIsAddOnAdded = CursorUtil.getColumnIndex(_cursor, "isAddOnAdded");
          final int _cursorIndexOfCustomizationUiDtoV1 = CursorUtil.getColumnIndex(_cursor, "customizationUiDtoV1");
          final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_itemKeyIndex)) {
              final long _tmpKey = _cursor.getLong(_itemKeyIndex);
              // containsKey is also true for a key whose value is null, which is how the null
              // entries put in place during chunking still match.
              if (map.containsKey(_tmpKey)) {
                final CustomizationTable _item_1 = new CustomizationTable();
                if (_cursorIndexOfCustomizationTableProductId != -1) {
                  final int _tmp = _cursor.getInt(_cursorIndexOfCustomizationTableProductId);
                  _item_1.customizationTableProductId = _tmp;
                }
                if (_cursorIndexOfCustomizationId != -1) {
                  final int _tmp_1 = _cursor.getInt(_cursorIndexOfCustomizationId);
                  _item_1.customizationId = _tmp_1;
                }
                if (_cursorIndexOfCustomizationUiDto != -1) {
                  // customizationUiDto is stored as a blob and customizationUiDtoV1 as JSON text;
                  // each is read only when its column is present.
                  _item_1.customizationUiDto = _cursor.getBlob(_cursorIndexOfCustomizationUiDto);
                }
                if (_cursorIndexOfIsAddOnAdded != -1) {
                  final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddOnAdded);
                  _item_1.isAddOnAdded = _tmp_2;
                }
                if (_cursorIndexOfCustomizationUiDtoV1 != -1) {
                  final String _tmp_3 = _cursor.getString(_cursorIndexOfCustomizationUiDtoV1);
                  // A NULL column reads as null, so customizationUiDtoV1 can be null.
                  _item_1.customizationUiDtoV1 = _tmp_3;
                }
                if (_cursorIndexOfSellingPrice != -1) {
                  _item_1.sellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                }
                map.put(_tmpKey, _item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }

    /**
     * Sets each key in map to a t_fav_products row whose favoriteProductTableProductId equals that
     * key. The query has no ORDER BY, so when several rows share a key, the one kept depends on
     * the order SQLite returns them. Chunking works as in loadCustomizations: with more than 999
     * keys, a key with no row ends up null, while on the direct path it keeps its value.
     */
    public final void loadFavoriteProducts(final LongSparseArray<FavoriteProductEntity> map) {
        if (map.isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.size() > 999) {
          LongSparseArray<FavoriteProductEntity> _tmpInnerMap = new LongSparseArray<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          final int __limit = map.size();
          while (__idx < __limit) {
            // Each chunk entry starts as null. containsKey below still finds it, and the recursive
            // call replaces it with the loaded row before putAll copies it back.
            _tmpInnerMap.put(map.keyAt(__idx), null);
            __idx++;
            _tmpInnerMapCount++;
            if (_tmpInnerMapCount == 999) {
              loadFavoriteProducts(_tmpInnerMap);
              map.putAll(_tmpInnerMap);
              _tmpInnerMap = new LongSparseArray<>(999);
              _tmpInnerMapCount = 0;
            }
          }
          if (_tmpInnerMapCount > 0) {
            loadFavoriteProducts(_tmpInnerMap);
            map.putAll(_tmpInnerMap);
          }
          return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The key column is selected twice in effect: once to match rows and once to fill the
        // entity's own field.
        _stringBuilder.append("SELECT `favoriteProductTableProductId`,`id`,`products`,`createdAt`,`productsV1` FROM `t_fav_products` WHERE `favoriteProductTableProductId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
          final long _item = map.keyAt(i);
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "favoriteProductTableProductId");
          if (_itemKeyIndex == -1) {
            return;
          }
          final int _cursorIndexOfFavoriteProductTableProductId = CursorUtil.getColumnIndex(_cursor, "favoriteProductTableProductId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfProducts = CursorUtil.getColumnIndex(_cursor, "products");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfProductsV1 = CursorUtil.getColumnIndex(_cursor, "productsV1");
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_itemKeyIndex)) {
              final long _tmpKey = _cursor.getLong(_itemKeyIndex);
              if (map.containsKey(_tmpKey)) {
                final int _tmpFavoriteProductTableProductId;
                // These three values are read first, a missing column giving 0 or null here.
                // createdAt and productsV1 are set afterwards, only when present.
                if (_cursorIndexOfFavoriteProductTableProductId == -1) {
                  _tmpFavoriteProductTableProductId = 0;
                } else {
                  _tmpFavoriteProductTableProductId = _cursor.getInt(_cursorIndexOfFavoriteProductTableProductId);
                }
                final int _tmpId;
                if (_cursorIndexOfId == -1) {
                  _tmpId = 0;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final byte[] _tmpProducts;
                if (_cursorIndexOfProducts == -1) {
                  _tmpProducts = null;
                } else {
                  // The products column is kept as its blob, while productsV1 below is decoded
                  // from JSON text.
                  _tmpProducts = _cursor.getBlob(_cursorIndexOfProducts);
                }
                final FavoriteProductEntity _item_1 = new FavoriteProductEntity();
                _item_1.favoriteProductTableProductId = _tmpFavoriteProductTableProductId;
                _item_1.id = _tmpId;
                _item_1.products = _tmpProducts;
                if (_cursorIndexOfCreatedAt != -1) {
                  // createdAt is read as a long value.
                  final long _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                  _item_1.createdAt = _tmp;
                }
                if (_cursorIndexOfProductsV1 != -1) {
                  // productsV1 text is decoded by the same DbConverters.toProduct used for the
                  // cart's product_json column.
                  _item_1.productsV1 = DbConverters.toProduct(_cursor.getString(_cursorIndexOfProductsV1));
                }
                map.put(_tmpKey, _item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }

    /**
     * Sets each key in map to a t_prev_ordered_products row whose prevOrderProductId equals that
     * key, filling prevOrderProductId, id and updatedAt where each column is present. There is no
     * ORDER BY, so when several rows share a key, the row kept depends on SQLite's return order.
     * With more than 999 keys, the chunked path copies results back with putAll, so a key with no
     * row becomes null.
     */
    public final void loadPreviousOrders(final LongSparseArray<PreviousOrderedProductEntity> map) {
        if (map.isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.size() > 999) {
          LongSparseArray<PreviousOrderedProductEntity> _tmpInnerMap = new LongSparseArray<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          final int __limit = map.size();
          while (__idx < __limit) {
            _tmpInnerMap.put(map.keyAt(__idx), null);
            __idx++;
            _tmpInnerMapCount++;
            if (_tmpInnerMapCount == 999) {
              loadPreviousOrders(_tmpInnerMap);
              // The chunk's keys all come from map, so putAll only replaces values and leaves
              // map's size and key order as they were during this loop.
              map.putAll(_tmpInnerMap);
              _tmpInnerMap = new LongSparseArray<>(999);
              _tmpInnerMapCount = 0;
            }
          }
          if (_tmpInnerMapCount > 0) {
            loadPreviousOrders(_tmpInnerMap);
            map.putAll(_tmpInnerMap);
          }
          return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `prevOrderProductId`,`id`,`updatedAt` FROM `t_prev_ordered_products` WHERE `prevOrderProductId` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
          final long _item = map.keyAt(i);
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "prevOrderProductId");
          if (_itemKeyIndex == -1) {
            return;
          }
          final int _cursorIndexOfPrevOrderProductId = CursorUtil.getColumnIndex(_cursor, "prevOrderProductId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_itemKeyIndex)) {
              final long _tmpKey = _cursor.getLong(_itemKeyIndex);
              // A key whose value is still null passes this check, so chunk entries are matched as
              // well as keys the caller filled in.
              if (map.containsKey(_tmpKey)) {
                final PreviousOrderedProductEntity _item_1 = new PreviousOrderedProductEntity();
                if (_cursorIndexOfPrevOrderProductId != -1) {
                  final int _tmp = _cursor.getInt(_cursorIndexOfPrevOrderProductId);
                  _item_1.prevOrderProductId = _tmp;
                }
                if (_cursorIndexOfId != -1) {
                  final int _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                  _item_1.id = _tmp_1;
                }
                if (_cursorIndexOfUpdatedAt != -1) {
                  final long _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  _item_1.updatedAt = _tmp_2;
                }
                // put replaces any earlier row for the same key, so only one entity per key
                // remains.
                map.put(_tmpKey, _item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }
}
