package app.shared;

import android.database.Cursor;
import android.os.Parcel;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the product menu table that also fills relation maps from the cart, customization,
 * favorite and previous-order tables. Each load method reads the keys already placed in its map
 * and writes the matching rows back into that same map.
 */
public final class ProductCartDao implements ProductDao {

    public final RoomDatabase database;

    public ProductCartDao(final RoomDatabase __db) {
       this.database = __db;
       new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
           // The column order here fixes bind indexes 1 to 54 in bind(). Adding or moving a column
           // means renumbering every later bind call to match.
           return "INSERT OR REPLACE INTO `t_product_menu` (`catId`,`langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`longDesc`,`shortDesc`,`originalPrice`,`specialPrice`,`currency`,`services`,`categories`,`assets`,`slug`,`qrcode`,`createdAt`,`updatedAt`,`breadcrumb`,`metaTitle`,`metaKeyword`,`custom`,`selectedItem`,`sku`,`typeId`,`availableDaySlot`,`configurableProductOptions`,`itemsList`,`inSide`,`bundleProductOptions`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`isFromLocalDb`,`country`,`menuTempId`,`isFav`,`isPreviouslyOrder`,`parentId`,`constraintList`,`categoryCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement supportStatement, final Object entity) {
           // The casts assume the adapter is only handed ProductDbDto values and a
           // framework-backed statement; any other type throws ClassCastException.
           final ProductDbDto value = (ProductDbDto) entity;
           final FrameworkSQLiteStatement stmt = (FrameworkSQLiteStatement) supportStatement;
           // Numeric fields such as catId, id and position are primitives, so they are always
           // bound and never stored as NULL.
           stmt.mDelegate.bindLong(1, value.catId);
           if (value.getLangMenuIdCatId() == null) {
             stmt.mDelegate.bindNull(2);
           } else {
             stmt.mDelegate.bindString(2, value.getLangMenuIdCatId());
           }
           if (value.getLangMenuIdCatIdProductId() == null) {
             stmt.mDelegate.bindNull(3);
           } else {
             stmt.mDelegate.bindString(3, value.getLangMenuIdCatIdProductId());
           }
           if (value.getLangMenuIdProductId() == null) {
             stmt.mDelegate.bindNull(4);
           } else {
             stmt.mDelegate.bindString(4, value.getLangMenuIdProductId());
           }
           if (value.getLangMenuId() == null) {
             stmt.mDelegate.bindNull(5);
           } else {
             stmt.mDelegate.bindString(5, value.getLangMenuId());
           }
           stmt.mDelegate.bindLong(6, value.getId());
           stmt.mDelegate.bindLong(7, value.getPosition());
           if (value.getName() == null) {
             stmt.mDelegate.bindNull(8);
           } else {
             stmt.mDelegate.bindString(8, value.getName());
           }
           if (value.getLongDesc() == null) {
             stmt.mDelegate.bindNull(9);
           } else {
             stmt.mDelegate.bindString(9, value.getLongDesc());
           }
           if (value.getShortDesc() == null) {
             stmt.mDelegate.bindNull(10);
           } else {
             stmt.mDelegate.bindString(10, value.getShortDesc());
           }
           stmt.mDelegate.bindDouble(11, value.getOriginalPrice());
           stmt.mDelegate.bindDouble(12, value.getSpecialPrice());
           if (value.getCurrency() == null) {
             stmt.mDelegate.bindNull(13);
           } else {
             stmt.mDelegate.bindString(13, value.getCurrency());
           }
           final String _tmp;
           // Gson runs only for a non-null value, so a missing services value becomes SQL NULL
           // rather than the text "null".
           if (value.getServices() != null) {
             final Gson _gson = new Gson();
             _tmp = _gson.toJson(value.getServices());
           } else {
             _tmp = null;
           }
           if (_tmp == null) {
             stmt.mDelegate.bindNull(14);
           } else {
             stmt.mDelegate.bindString(14, _tmp);
           }
           // Categories are stored as a marshalled Parcel int array
           final byte[] _tmp_1;
           final List<Integer> _tmp_2 = value.getCategories();
           // The parcel comes from a pool. It is recycled only after marshall, because marshall
           // reads the written array out of it.
           Parcel _tmpParcel = Parcel.obtain();
           _tmpParcel.writeIntArray(ArrayUtils.toPrimitiveArray(_tmp_2));
           _tmp_1 = _tmpParcel.marshall();
           _tmpParcel.recycle();
           if (_tmp_1 == null) {
             stmt.mDelegate.bindNull(15);
           } else {
             stmt.mDelegate.bindBlob(15, _tmp_1);
           }
           final String _tmp_3;
           // A null result from BundleUtils.toJson is stored as SQL NULL; the same applies to the
           // other BundleUtils columns below.
           _tmp_3 = BundleUtils.toJson(value.getAssets());
           if (_tmp_3 == null) {
             stmt.mDelegate.bindNull(16);
           } else {
             stmt.mDelegate.bindString(16, _tmp_3);
           }
           if (value.getSlug() == null) {
             stmt.mDelegate.bindNull(17);
           } else {
             stmt.mDelegate.bindString(17, value.getSlug());
           }
           if (value.getQrcode() == null) {
             stmt.mDelegate.bindNull(18);
           } else {
             stmt.mDelegate.bindString(18, value.getQrcode());
           }
           if (value.getCreatedAt() == null) {
             stmt.mDelegate.bindNull(19);
           } else {
             stmt.mDelegate.bindString(19, value.getCreatedAt());
           }
           if (value.getUpdatedAt() == null) {
             stmt.mDelegate.bindNull(20);
           } else {
             stmt.mDelegate.bindString(20, value.getUpdatedAt());
           }
           if (value.getBreadcrumb() == null) {
             stmt.mDelegate.bindNull(21);
           } else {
             stmt.mDelegate.bindString(21, value.getBreadcrumb());
           }
           if (value.getMetaTitle() == null) {
             stmt.mDelegate.bindNull(22);
           } else {
             stmt.mDelegate.bindString(22, value.getMetaTitle());
           }
           final String _tmp_4;
           _tmp_4 = BundleUtils.toJson(value.getMetaKeyword());
           if (_tmp_4 == null) {
             stmt.mDelegate.bindNull(23);
           } else {
             stmt.mDelegate.bindString(23, _tmp_4);
           }
           final String _tmp_5;
           if (value.getCustom() != null) {
             final Gson _gson_1 = new Gson();
             _tmp_5 = _gson_1.toJson(value.getCustom());
           } else {
             _tmp_5 = null;
           }
           if (_tmp_5 == null) {
             stmt.mDelegate.bindNull(24);
           } else {
             stmt.mDelegate.bindString(24, _tmp_5);
           }
           stmt.mDelegate.bindLong(25, value.getSelectedItem());
           stmt.mDelegate.bindLong(26, value.getSku());
           if (value.getTypeId() == null) {
             stmt.mDelegate.bindNull(27);
           } else {
             stmt.mDelegate.bindString(27, value.getTypeId());
           }
           // There is no null check here, so a null slot value goes through Gson, which writes the
           // text "null". This column then holds that string, not SQL NULL.
           final Gson _gson_2 = new Gson();
           final String _tmp_6 = _gson_2.toJson(value.getAvailableDaySlot());
           if (_tmp_6 == null) {
             stmt.mDelegate.bindNull(28);
           } else {
             stmt.mDelegate.bindString(28, _tmp_6);
           }
           final String _tmp_7;
           _tmp_7 = BundleUtils.toJson(value.getConfigurableProductOptions());
           if (_tmp_7 == null) {
             stmt.mDelegate.bindNull(29);
           } else {
             stmt.mDelegate.bindString(29, _tmp_7);
           }
           final String _tmp_8;
           _tmp_8 = BundleUtils.toJson(value.getItemsList());
           if (_tmp_8 == null) {
             stmt.mDelegate.bindNull(30);
           } else {
             stmt.mDelegate.bindString(30, _tmp_8);
           }
           stmt.mDelegate.bindLong(31, value.getInSide());
           final String _tmp_9;
           _tmp_9 = BundleUtils.toJson(value.getBundleProductOptions());
           if (_tmp_9 == null) {
             stmt.mDelegate.bindNull(32);
           } else {
             stmt.mDelegate.bindString(32, _tmp_9);
           }
           if (value.getImageSmall() == null) {
             stmt.mDelegate.bindNull(33);
           } else {
             stmt.mDelegate.bindString(33, value.getImageSmall());
           }
           if (value.getImageThumbnail() == null) {
             stmt.mDelegate.bindNull(34);
           } else {
             stmt.mDelegate.bindString(34, value.getImageThumbnail());
           }
           if (value.getImage() == null) {
             stmt.mDelegate.bindNull(35);
           } else {
             stmt.mDelegate.bindString(35, value.getImage());
           }
           stmt.mDelegate.bindLong(36, value.getTaxClassId());
           stmt.mDelegate.bindLong(37, value.getVirtualGroup());
           stmt.mDelegate.bindLong(38, value.getVisibility());
           stmt.mDelegate.bindLong(39, value.getAssociative());
           stmt.mDelegate.bindLong(40, value.getQty());
           stmt.mDelegate.bindLong(41, value.getViewIdentifier());
           stmt.mDelegate.bindLong(42, value.getMenuId());
           if (value.getLanguage() == null) {
             stmt.mDelegate.bindNull(43);
           } else {
             stmt.mDelegate.bindString(43, value.getLanguage());
           }
           if (value.getOriginalTypeId() == null) {
             stmt.mDelegate.bindNull(44);
           } else {
             stmt.mDelegate.bindString(44, value.getOriginalTypeId());
           }
           stmt.mDelegate.bindLong(45, value.getSdmId());
           stmt.mDelegate.bindLong(46, value.getPromoId());
           stmt.mDelegate.bindLong(47, value.getIsFromLocalDb());
           if (value.getCountry() == null) {
             stmt.mDelegate.bindNull(48);
           } else {
             stmt.mDelegate.bindString(48, value.getCountry());
           }
           stmt.mDelegate.bindLong(49, value.getMenuTempId());
           // SQLite has no boolean type, so flags are stored as 1 or 0.
           final int _tmp_10 = value.isFav() ? 1 : 0;
           stmt.mDelegate.bindLong(50, _tmp_10);
           final int _tmp_11 = value.isPreviouslyOrder() ? 1 : 0;
           stmt.mDelegate.bindLong(51, _tmp_11);
           stmt.mDelegate.bindLong(52, value.getParentId());
           final String _tmp_12;
           _tmp_12 = BundleUtils.toJson(value.getConstraintList());
           if (_tmp_12 == null) {
             stmt.mDelegate.bindNull(53);
           } else {
             stmt.mDelegate.bindString(53, _tmp_12);
           }
           if (value.getCategoryCode() == null) {
             stmt.mDelegate.bindNull(54);
           } else {
             stmt.mDelegate.bindString(54, value.getCategoryCode());
           }
         }
       };
       new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
           final String _query = "DELETE FROM t_product_menu WHERE langMenuId = ?";
           return _query;
         }
       };
    }

    /**
     * Appends to each list in map the t_cart rows whose langMenuIdProductId equals that list's
     * key. Existing list contents stay, so calling twice with the same lists adds the rows twice.
     * Rows with a NULL key, or a key not in map, are skipped.
     */
    public final void loadCartItems(final ArrayMap<String, ArrayList<CartItemEntity>> map) {
        // With no keys there is nothing to look up, so no query is run.
        if (map.keySet().isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.mSize > 999) {
          ArrayMap<String, ArrayList<CartItemEntity>> _tmpInnerMap = new ArrayMap<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          final int __limit = map.mSize;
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
          // This flushes the last partial chunk. When the key count is an exact multiple of 999
          // the counter is 0 here and no extra query runs.
          if (_tmpInnerMapCount > 0) {
            loadCartItems(_tmpInnerMap);
          }
          return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
        final int _inputSize = map.keySet().size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bound argument per placeholder, so the loop below must bind exactly as many
        // values as there are keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : map.keySet()) {
          // A null key is bound as NULL. NULL never matches in IN, so that key's list is left
          // unchanged.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
          // getColumnIndex returns -1 for a column absent from the result. Without the key column
          // no row can be matched, so the method returns early; the finally block still closes the
          // cursor.
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
          if (_itemKeyIndex == -1) {
            return;
          }
          // Each optional column is read only when present. An absent column leaves the entity's
          // default value in place.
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
              final ArrayList<CartItemEntity> _tmpRelation = map.get(_tmpKey);
              if (_tmpRelation != null) {
                final CartItemEntity _item_1 = new CartItemEntity();
                if (_cursorIndexOfNotAvailable != -1) {
                  // Any nonzero stored value reads as true.
                  final boolean _tmp = _cursor.getInt(_cursorIndexOfNotAvailable) != 0;
                  _item_1.notAvailable = _tmp;
                }
                if (_cursorIndexOfCustomization != -1) {
                  _item_1.customization = NetworkUtils.customizationFromJson(_cursor.getString(_cursorIndexOfCustomization));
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
                  _item_1.setProduct(NetworkUtils.productFromJson(_cursor.getString(_cursorIndexOfProduct)));
                }
                if (_cursorIndexOfQuantity != -1) {
                  final int _tmp_7 = _cursor.getInt(_cursorIndexOfQuantity);
                  _item_1.quantity = _tmp_7;
                }
                if (_cursorIndexOfOrignalPrice != -1) {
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
     * it. If several rows share a key, the last one read wins. On the direct path, keys with no
     * row keep their current value.
     */
    public final void loadCustomizations(final LongSparseArray<CustomizationEntity> map) {
        if (map.isEmpty()) {
          return;
        }
        // Too many keys for one statement: query in chunks of 999
        if (map.size() > 999) {
          LongSparseArray<CustomizationEntity> _tmpInnerMap = new LongSparseArray<>(999);
          int _tmpInnerMapCount = 0;
          int __idx = 0;
          final int __limit = map.size();
          while (__idx < __limit) {
            // Only the keys are copied. Values start as null and are filled by the recursive call.
            _tmpInnerMap.put(map.keyAt(__idx), null);
            __idx++;
            _tmpInnerMapCount++;
            if (_tmpInnerMapCount == 999) {
              loadCustomizations(_tmpInnerMap);
              // Results land in the chunk map, not in map, so they must be copied back. putAll
              // also copies back the nulls of keys with no row, replacing any value map held for
              // them. For example, 1,500 keys run as 999 and 501.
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
        _stringBuilder.append("SELECT `customizationTableProductId`,`customization_id`,`customizationUiDto`,`isAddOnAdded`,`customizationUiDtoV1` FROM `t_customization` WHERE `customizationTableProductId` IN (");
        // All keys are bound, whatever value is currently stored for each.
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
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
          if (_itemKeyIndex == -1) {
            return;
          }
          final int _cursorIndexOfCustomizationTableProductId = CursorUtil.getColumnIndex(_cursor, "customizationTableProductId");
          final int _cursorIndexOfCustomizationId = CursorUtil.getColumnIndex(_cursor, "customization_id");
          final int _cursorIndexOfCustomizationUiDto = CursorUtil.getColumnIndex(_cursor, "customizationUiDto");
          final int _cursorIndexOfIsAddOnAdded = CursorUtil.getColumnIndex(_cursor, "isAddOnAdded");
          final int _cursorIndexOfCustomizationUiDtoV1 = CursorUtil.getColumnIndex(_cursor, "customizationUiDtoV1");
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_itemKeyIndex)) {
              // The key is read as long to match the map's keys, while the entity field below
              // stores it as int.
              final long _tmpKey = _cursor.getLong(_itemKeyIndex);
              if (map.containsKey(_tmpKey)) {
                final CustomizationEntity _item_1 = new CustomizationEntity();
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
                  // each is decoded only when its column is present.
                  _item_1.customizationUiDto = NetworkUtils.customizationUiFromBytes(_cursor.getBlob(_cursorIndexOfCustomizationUiDto));
                }
                if (_cursorIndexOfIsAddOnAdded != -1) {
                  final int _tmp_2 = _cursor.getInt(_cursorIndexOfIsAddOnAdded);
                  _item_1.isAddOnAdded = _tmp_2;
                }
                if (_cursorIndexOfCustomizationUiDtoV1 != -1) {
                  final String _tmp_3 = _cursor.getString(_cursorIndexOfCustomizationUiDtoV1);
                  final Gson _gson = new Gson();
                  // Gson returns null for a NULL column, so customizationUiDtoV1 can be null.
                  _item_1.customizationUiDtoV1 = _gson.fromJson(_tmp_3, CustomizationUiDto.class);
                }
                // This overwrites whatever value the key held, including the null placeholder from
                // the chunked path.
                map.put(_tmpKey, _item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }

    /**
     * Same lookup pattern as loadCustomizations, for t_fav_products keyed by
     * favoriteProductTableProductId. The chunked path writes null back for keys with no row.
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
                // The constructor needs all three values up front, so a missing column is given 0
                // or null here. createdAt and productsV1 are set afterwards, only when present.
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
                final ProductDbDto _tmpProducts;
                if (_cursorIndexOfProducts == -1) {
                  _tmpProducts = null;
                } else {
                  // The products column is decoded from a blob, while productsV1 below is decoded
                  // from JSON text.
                  _tmpProducts = NetworkUtils.productFromBytes(_cursor.getBlob(_cursorIndexOfProducts));
                }
                final FavoriteProductEntity _item_1 = new FavoriteProductEntity(_tmpFavoriteProductTableProductId, _tmpId, _tmpProducts);
                if (_cursorIndexOfCreatedAt != -1) {
                  final long _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
                  _item_1.createdAt = _tmp;
                }
                if (_cursorIndexOfProductsV1 != -1) {
                  _item_1.productsV1 = NetworkUtils.productFromJson(_cursor.getString(_cursorIndexOfProductsV1));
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
     * Same lookup pattern as loadCustomizations, for t_prev_ordered_products keyed by
     * prevOrderProductId. Only three columns are read.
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
                map.put(_tmpKey, _item_1);
              }
            }
          }
        } finally {
          _cursor.close();
        }
    }
}
