/*
 * Stores and reads four restaurant tables (restaurant_collection, restaurant_collection_details,
 * restaurant_delivery and restaurant_delivery_details) through a Room database, extending
 * RestaurantDao. The constructor builds two reusable pieces per table: an insertion adapter that
 * pairs an INSERT OR ABORT statement with a bind method copying entity getters into numbered
 * placeholders, and a DELETE statement. Every write runs inside a database transaction, so a list
 * insert or a table clear either commits fully or rolls back. Reads find each column by name,
 * rebuild entities row by row, turn 0/1 integers back into booleans, and pass stored strings
 * through the shared DatabaseTypeConverter to rebuild cuisine lists and tip settings. The two
 * whole-table reads each come as a lazy RxJava Single and as a blocking method, while the four
 * single-row lookups block and return null when nothing matches.
 */
package ie.welvitec.welvitec_android.model.data_base;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RestaurantDao_Impl extends RestaurantDao {
  /**
   * The one database handle behind every adapter, shared statement and query in this class. It
   * also provides the transaction calls (begin, mark successful, end) that wrap each insert and
   * clear, and the assertNotSuspendingTransaction check that the blocking methods make first.
   */
  private final RoomDatabase __db;

  /**
   * Turns RestaurantCollectionEntity objects into restaurant_collection rows. It is built once in
   * the constructor and reused on every insertCollectionRestaurants call, so its compiled
   * statement is not rebuilt for each list.
   */
  private final EntityInsertionAdapter<RestaurantCollectionEntity> __insertionAdapterOfRestaurantCollectionEntity;

  /**
   * Writes RestaurantCollectionDetailsEntity objects into restaurant_collection_details. Only
   * insertCollectionRestaurantDetails uses it.
   */
  private final EntityInsertionAdapter<RestaurantCollectionDetailsEntity> __insertionAdapterOfRestaurantCollectionDetailsEntity;

  /**
   * Writes RestaurantDeliveryEntity objects into restaurant_delivery with the 24-column layout
   * declared in the constructor. Only insertDeliveryRestaurants uses it.
   */
  private final EntityInsertionAdapter<RestaurantDeliveryEntity> __insertionAdapterOfRestaurantDeliveryEntity;

  /**
   * Writes RestaurantDeliveryDetailsEntity objects into restaurant_delivery_details with the same
   * 44-column layout the collection details adapter uses.
   */
  private final EntityInsertionAdapter<RestaurantDeliveryDetailsEntity> __insertionAdapterOfRestaurantDeliveryDetailsEntity;

  /**
   * Reusable compiled DELETE for restaurant_collection. acquire() hands the statement out and
   * release() takes it back, which is why clearCollectionRestaurants releases it inside its
   * finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCollectionRestaurants;

  /**
   * Shared DELETE for restaurant_collection_details, used only by clearCollectionRestaurantDetails
   * and released there after every run.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCollectionRestaurantDetails;

  /**
   * Shared DELETE for restaurant_delivery_details. It follows the same acquire-then-release
   * contract as the other three statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDeliveryRestaurantDetails;

  /**
   * Shared DELETE for restaurant_delivery, acquired and released by clearDeliveryRestaurants on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDeliveryRestaurants;

  /**
   * A single converter instance serves both directions. fromCuisines and fromTipsConfig turn
   * objects into strings when binding, and toCuisine and toTipsConfig rebuild the objects when
   * reading. A value survives a save-and-load round trip only while each pair stays the inverse of
   * the other.
   */
  private final DatabaseTypeConverter __databaseTypeConverter = new DatabaseTypeConverter();

  /**
   * Builds every adapter and shared statement from the given database, but no SQL runs here. The
   * query strings are fetched through createQuery only when an insert or clear method first needs
   * a compiled statement.
   */
  public RestaurantDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for restaurant_collection. Its 22 placeholders follow the column list in order, so
    // bind below must fill positions 1 through 22 in that same order; adding a column means
    // changing the column list, the placeholder count and bind together.
    this.__insertionAdapterOfRestaurantCollectionEntity = new EntityInsertionAdapter<RestaurantCollectionEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row that breaks a table constraint (a repeated unique key, for
        // example) stops the statement with an exception instead of overwriting the stored row.
        // The transaction in insertCollectionRestaurants then rolls back every row from that call.
        return "INSERT OR ABORT INTO `restaurant_collection` (`physicalRestaurantId`,`virtualRestaurantId`,`virtualRestaurantName`,`physicalRestaurantName`,`distanceKm`,`distanceOrder`,`menuVersionNumber`,`isOpen`,`skipToThisPhysicalRestaurant`,`generalRating`,`generalRatingCount`,`userRating`,`userRatingCount`,`menuId`,`menuUrl`,`timeZoneCode`,`requireCustomerName`,`versionGuid`,`hasConcessionStore`,`isoCurrency`,`cuisineTypes`,`tipsConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity on the adapter's shared statement. Every position is written on
      // each call, with either a value or NULL, so no binding from the previous entity can carry
      // into the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantCollectionEntity value) {
        // The two ids go to positions 1 and 2 with no null branch. The read side rebuilds them as
        // primitive longs, so this table always holds a number in both columns.
        stmt.bindLong(1, value.getPhysicalRestaurantId());
        stmt.bindLong(2, value.getVirtualRestaurantId());
        // A null virtualRestaurantName becomes SQL NULL rather than an empty string, and reads
        // return it as null again.
        if (value.getVirtualRestaurantName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVirtualRestaurantName());
        }
        // physicalRestaurantName at position 4 follows the same rule: null maps to NULL, any other
        // string is stored unchanged.
        if (value.getPhysicalRestaurantName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhysicalRestaurantName());
        }
        // distanceKm is bound as a plain double with no null check, and the read side restores it
        // with getDouble into a primitive.
        stmt.bindDouble(5, value.getDistanceKm());
        // distanceOrder is a nullable integer. Keeping null as NULL lets the read side, which
        // checks isNull before getInt, tell a missing order apart from an order of 0.
        if (value.getDistanceOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDistanceOrder());
        }
        // menuVersionNumber is bound straight as a long and read back as a primitive long.
        stmt.bindLong(7, value.getMenuVersionNumber());
        // SQLite has no boolean type, so isOpen is stored as an integer: true binds 1 and false
        // binds 0. The read side turns it back with != 0.
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The skip flag at position 9 uses the same 1/0 encoding. It is not nullable, so it never
        // stores NULL.
        final int _tmp_1;
        _tmp_1 = value.getSkipToThisPhysicalRestaurant() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // generalRating is a nullable Double. Null stays NULL, so an unrated restaurant reads back
        // as null rather than 0.0.
        if (value.getGeneralRating() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getGeneralRating());
        }
        // generalRatingCount at 11 and userRatingCount at 13 are plain counts bound without a null
        // check, while userRating at 12 keeps its NULL.
        stmt.bindLong(11, value.getGeneralRatingCount());
        if (value.getUserRating() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getUserRating());
        }
        stmt.bindLong(13, value.getUserRatingCount());
        // menuId, menuUrl and timeZoneCode (positions 14 to 16) are nullable strings stored as
        // given.
        if (value.getMenuId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMenuId());
        }
        if (value.getMenuUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMenuUrl());
        }
        if (value.getTimeZoneCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTimeZoneCode());
        }
        // requireCustomerName is a primitive flag, so it always stores 0 or 1 at position 17.
        final int _tmp_2;
        _tmp_2 = value.getRequireCustomerName() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // versionGuid at 18 is nullable text, bound as-is.
        if (value.getVersionGuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVersionGuid());
        }
        // hasConcessionStore is a nullable Boolean with three stored states: null binds NULL,
        // false binds 0 and true binds 1. Checking for null first is required, because unboxing a
        // null Boolean for the ternary would throw a NullPointerException.
        final Integer _tmp_3;
        if (value.getHasConcessionStore() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getHasConcessionStore() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        // isoCurrency at 20 is nullable text with no conversion applied.
        if (value.getIsoCurrency() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIsoCurrency());
        }
        // The cuisine list is stored in a single text column through the converter. If
        // fromCuisines returns null, position 21 gets NULL, and the read side passes that null
        // straight to toCuisine.
        final String _tmp_4 = __databaseTypeConverter.fromCuisines(value.getCuisineTypes());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_4);
        }
        // The tips configuration fills the last placeholder, 22, through fromTipsConfig. A null
        // result stores NULL, just as for cuisines.
        final String _tmp_5 = __databaseTypeConverter.fromTipsConfig(value.getTipsConfig());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_5);
        }
      }
    };
    // Adapter for restaurant_collection_details with 44 placeholders. Every getter here can return
    // null, so every position below has its own NULL branch.
    this.__insertionAdapterOfRestaurantCollectionDetailsEntity = new EntityInsertionAdapter<RestaurantCollectionDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list matches the restaurant_delivery_details adapter exactly, name for name
        // and in the same order, so both details binders fill the same positions from the same
        // getters.
        return "INSERT OR ABORT INTO `restaurant_collection_details` (`id`,`virtualRestaurantId`,`physicalRestaurantId`,`deliveryType`,`name`,`minOrder`,`phoneNumber`,`displayPhoneNumber`,`open`,`openTimeHour`,`openTimeMinute`,`openTimeMessage`,`acceptCardOrders`,`acceptCashOrders`,`menuMessage`,`pppImageUrl`,`chefNote`,`allowChefNotes`,`allowVouchers`,`deliveryFee`,`physicalAddress`,`percentVat`,`fixedVat`,`percentVatCash`,`fixedVatCash`,`secondsUntilRestaurantOpens`,`secondsUntilRestaurantCloses`,`preorderTimes`,`preorderTimesRequireExplicitSelect`,`pickupLocationType`,`allowPreOrdersAndTableService`,`displayTax`,`taxType`,`latitude`,`longitude`,`tableServiceCategory`,`deliveryFeeTaxAmount`,`tipTaxRate`,`pickupLocationOptions`,`locationServicePercentFeeCard`,`locationServiceFixedFeeCard`,`locationServicePercentFeeCash`,`locationServiceFixedFeeCash`,`timeZoneInfoId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 44 positions for one details entity. A null getter result binds NULL; any other
      // value is bound with the matching SQLite type (long for ids, counts and times, double for
      // money, rates and coordinates, text for strings).
      @Override
      public void bind(SupportSQLiteStatement stmt,
          RestaurantCollectionDetailsEntity value) {
        // id is nullable and goes to position 1 like every other column, NULL included.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Both restaurant ids (positions 2 and 3) are nullable Longs here, unlike in the
        // collection table, where they are always bound as numbers.
        if (value.getVirtualRestaurantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVirtualRestaurantId());
        }
        if (value.getPhysicalRestaurantId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhysicalRestaurantId());
        }
        // deliveryType is stored as an integer code at position 4 and read back as an Integer.
        if (value.getDeliveryType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeliveryType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // minOrder is a nullable Double at position 6; null is kept distinct from 0.0.
        if (value.getMinOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMinOrder());
        }
        // phoneNumber and displayPhoneNumber are two separate nullable strings at positions 7 and
        // 8.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getDisplayPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayPhoneNumber());
        }
        // open is a nullable Boolean with three states: null binds NULL, true binds 1 and false
        // binds 0. Reads reverse this, so a stored NULL comes back as null, not false.
        final Integer _tmp;
        if (value.getOpen() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOpen() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // openTimeHour and openTimeMinute are separate nullable integers at 10 and 11, with no
        // range check at this level.
        if (value.getOpenTimeHour() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOpenTimeHour());
        }
        if (value.getOpenTimeMinute() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOpenTimeMinute());
        }
        // openTimeMessage at 12 is nullable text.
        if (value.getOpenTimeMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOpenTimeMessage());
        }
        // acceptCardOrders at 13 and acceptCashOrders at 14 use the same three-state encoding as
        // open.
        final Integer _tmp_1;
        if (value.getAcceptCardOrders() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAcceptCardOrders() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAcceptCashOrders() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAcceptCashOrders() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // menuMessage, pppImageUrl and chefNote (positions 15 to 17) are nullable strings bound
        // unchanged.
        if (value.getMenuMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMenuMessage());
        }
        if (value.getPppImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPppImageUrl());
        }
        if (value.getChefNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getChefNote());
        }
        // allowChefNotes at 18 and allowVouchers at 19 are nullable Booleans stored as NULL, 0 or
        // 1.
        final Integer _tmp_3;
        if (value.getAllowChefNotes() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAllowChefNotes() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getAllowVouchers() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getAllowVouchers() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // deliveryFee at 20 is a nullable Double. physicalAddress follows at 21 as text.
        if (value.getDeliveryFee() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDeliveryFee());
        }
        if (value.getPhysicalAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhysicalAddress());
        }
        // Positions 22 to 25 hold four nullable doubles (percentVat, fixedVat, percentVatCash,
        // fixedVatCash), all bound the same way.
        if (value.getPercentVat() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getPercentVat());
        }
        if (value.getFixedVat() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getFixedVat());
        }
        if (value.getPercentVatCash() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPercentVatCash());
        }
        if (value.getFixedVatCash() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getFixedVatCash());
        }
        // The two seconds-until values (positions 26 and 27) are nullable Longs bound as integers.
        if (value.getSecondsUntilRestaurantOpens() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSecondsUntilRestaurantOpens());
        }
        if (value.getSecondsUntilRestaurantCloses() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSecondsUntilRestaurantCloses());
        }
        // preorderTimes is already a String on the entity, so it is stored as-is without going
        // through the type converter.
        if (value.getPreorderTimes() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPreorderTimes());
        }
        // preorderTimesRequireExplicitSelect at 29 is a three-state nullable Boolean.
        final Integer _tmp_5;
        if (value.getPreorderTimesRequireExplicitSelect() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getPreorderTimesRequireExplicitSelect() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
        // pickupLocationType at 30 is stored as text, not as an integer code.
        if (value.getPickupLocationType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPickupLocationType());
        }
        // allowPreOrdersAndTableService at 31 and displayTax at 32 use NULL/0/1.
        final Integer _tmp_6;
        if (value.getAllowPreOrdersAndTableService() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllowPreOrdersAndTableService() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getDisplayTax() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getDisplayTax() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_7);
        }
        // taxType at 33 is a nullable integer code.
        if (value.getTaxType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getTaxType());
        }
        // latitude and longitude at 34 and 35 are nullable doubles, so a missing coordinate stays
        // NULL instead of becoming 0.0.
        if (value.getLatitude() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getLongitude());
        }
        // tableServiceCategory at 36 is a nullable integer.
        if (value.getTableServiceCategory() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTableServiceCategory());
        }
        // deliveryFeeTaxAmount at 37 and tipTaxRate at 38 are nullable doubles.
        if (value.getDeliveryFeeTaxAmount() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getDeliveryFeeTaxAmount());
        }
        if (value.getTipTaxRate() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getTipTaxRate());
        }
        // pickupLocationOptions at 39 is plain text bound without conversion.
        if (value.getPickupLocationOptions() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPickupLocationOptions());
        }
        // Positions 40 to 43 hold the four location-service fees (card percent, card fixed, cash
        // percent, cash fixed), each a nullable double.
        if (value.getLocationServicePercentFeeCard() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getLocationServicePercentFeeCard());
        }
        if (value.getLocationServiceFixedFeeCard() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getLocationServiceFixedFeeCard());
        }
        if (value.getLocationServicePercentFeeCash() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getLocationServicePercentFeeCash());
        }
        if (value.getLocationServiceFixedFeeCash() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getLocationServiceFixedFeeCash());
        }
        // timeZoneInfoId fills the last placeholder, 44. Counting the binds from 1 to 44 against
        // the column list is the check that they line up.
        if (value.getTimeZoneInfoId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTimeZoneInfoId());
        }
      }
    };
    // Adapter for restaurant_delivery with 24 placeholders. Its column order differs from
    // restaurant_collection: virtualRestaurantId comes first, and the delivery-only fields
    // userOutsideDeliveryZone, isFreeDelivery and deliveryNote take positions 6 to 8.
    this.__insertionAdapterOfRestaurantDeliveryEntity = new EntityInsertionAdapter<RestaurantDeliveryEntity>(__db) {
      @Override
      public String createQuery() {
        // Like the other inserts, this uses INSERT OR ABORT, so a constraint conflict fails the
        // statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `restaurant_delivery` (`virtualRestaurantId`,`physicalRestaurantId`,`name`,`menuVersionNumber`,`isOpen`,`userOutsideDeliveryZone`,`isFreeDelivery`,`deliveryNote`,`generalRating`,`generalRatingCount`,`distanceKm`,`distanceOrder`,`userRating`,`userRatingCount`,`skipToThisVirtualRestaurant`,`menuId`,`menuUrl`,`timeZoneCode`,`requireCustomerName`,`versionGuid`,`hasConcessionStore`,`isoCurrency`,`cuisineTypes`,`tipsConfig`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one RestaurantDeliveryEntity into all 24 positions. Primitive fields are bound
      // directly, and nullable ones go through a NULL branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, RestaurantDeliveryEntity value) {
        // The ids are in the opposite order from the collection adapter: virtual at 1, physical at
        // 2. Copying a bind line between the two adapters would swap them.
        stmt.bindLong(1, value.getVirtualRestaurantId());
        stmt.bindLong(2, value.getPhysicalRestaurantId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // menuVersionNumber is at position 4 here, compared with 7 in the collection table.
        stmt.bindLong(4, value.getMenuVersionNumber());
        // Three primitive flags at positions 5, 6 and 7 (isOpen, userOutsideDeliveryZone,
        // isFreeDelivery) each store 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isOpen() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUserOutsideDeliveryZone() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreeDelivery() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // deliveryNote at 8 is nullable text.
        if (value.getDeliveryNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeliveryNote());
        }
        // generalRating at 9 is nullable. The count at 10 is always bound.
        if (value.getGeneralRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getGeneralRating());
        }
        stmt.bindLong(10, value.getGeneralRatingCount());
        // distanceKm is at position 11 in this table, after the rating columns, not at 5 as in
        // restaurant_collection.
        stmt.bindDouble(11, value.getDistanceKm());
        // distanceOrder at 12 keeps NULL distinct from 0.
        if (value.getDistanceOrder() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDistanceOrder());
        }
        // userRating at 13 may be NULL, while userRatingCount at 14 is always a number.
        if (value.getUserRating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getUserRating());
        }
        stmt.bindLong(14, value.getUserRatingCount());
        // skipToThisVirtualRestaurant at 15 stores 0 or 1. This table has no physical skip flag.
        final int _tmp_3;
        _tmp_3 = value.getSkipToThisVirtualRestaurant() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // menuId, menuUrl and timeZoneCode take positions 16 to 18.
        if (value.getMenuId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMenuId());
        }
        if (value.getMenuUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMenuUrl());
        }
        if (value.getTimeZoneCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimeZoneCode());
        }
        // requireCustomerName at 19 is a primitive flag, always 0 or 1.
        final int _tmp_4;
        _tmp_4 = value.getRequireCustomerName() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getVersionGuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVersionGuid());
        }
        // hasConcessionStore at 21 is a three-state value: a null Boolean becomes NULL, false 0
        // and true 1.
        final Integer _tmp_5;
        if (value.getHasConcessionStore() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getHasConcessionStore() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_5);
        }
        if (value.getIsoCurrency() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getIsoCurrency());
        }
        // Cuisines (23) and tips (24) go through the same converter calls as in the collection
        // adapter, so the two tables store these columns in the same text form.
        final String _tmp_6 = __databaseTypeConverter.fromCuisines(value.getCuisineTypes());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7 = __databaseTypeConverter.fromTipsConfig(value.getTipsConfig());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
      }
    };
    // Adapter for restaurant_delivery_details. Its 44 columns and their order are identical to the
    // collection details adapter; only the entity class and table name differ.
    this.__insertionAdapterOfRestaurantDeliveryDetailsEntity = new EntityInsertionAdapter<RestaurantDeliveryDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list as restaurant_collection_details, inserted with ABORT on conflict.
        return "INSERT OR ABORT INTO `restaurant_delivery_details` (`id`,`virtualRestaurantId`,`physicalRestaurantId`,`deliveryType`,`name`,`minOrder`,`phoneNumber`,`displayPhoneNumber`,`open`,`openTimeHour`,`openTimeMinute`,`openTimeMessage`,`acceptCardOrders`,`acceptCashOrders`,`menuMessage`,`pppImageUrl`,`chefNote`,`allowChefNotes`,`allowVouchers`,`deliveryFee`,`physicalAddress`,`percentVat`,`fixedVat`,`percentVatCash`,`fixedVatCash`,`secondsUntilRestaurantOpens`,`secondsUntilRestaurantCloses`,`preorderTimes`,`preorderTimesRequireExplicitSelect`,`pickupLocationType`,`allowPreOrdersAndTableService`,`displayTax`,`taxType`,`latitude`,`longitude`,`tableServiceCategory`,`deliveryFeeTaxAmount`,`tipTaxRate`,`pickupLocationOptions`,`locationServicePercentFeeCard`,`locationServiceFixedFeeCard`,`locationServicePercentFeeCash`,`locationServiceFixedFeeCash`,`timeZoneInfoId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one delivery details entity. Each position gets either NULL or the getter's value,
      // in the same order as the collection details binder.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          RestaurantDeliveryDetailsEntity value) {
        // id at 1 may be NULL, as in the collection details table.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getVirtualRestaurantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getVirtualRestaurantId());
        }
        if (value.getPhysicalRestaurantId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPhysicalRestaurantId());
        }
        // deliveryType is an Integer code at position 4.
        if (value.getDeliveryType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDeliveryType());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMinOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getMinOrder());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        if (value.getDisplayPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayPhoneNumber());
        }
        // open at 9 is a three-state Boolean: true to 1, false to 0, null to NULL.
        final Integer _tmp;
        if (value.getOpen() == null) {
          _tmp = null;
        } else {
          _tmp = value.getOpen() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getOpenTimeHour() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOpenTimeHour());
        }
        if (value.getOpenTimeMinute() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOpenTimeMinute());
        }
        if (value.getOpenTimeMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOpenTimeMessage());
        }
        // acceptCardOrders (13) and acceptCashOrders (14) follow the same encoding as open.
        final Integer _tmp_1;
        if (value.getAcceptCardOrders() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getAcceptCardOrders() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getAcceptCashOrders() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getAcceptCashOrders() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getMenuMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMenuMessage());
        }
        if (value.getPppImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPppImageUrl());
        }
        if (value.getChefNote() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getChefNote());
        }
        final Integer _tmp_3;
        if (value.getAllowChefNotes() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getAllowChefNotes() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getAllowVouchers() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getAllowVouchers() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        // deliveryFee at 20 is nullable, so a missing fee is not stored as zero.
        if (value.getDeliveryFee() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getDeliveryFee());
        }
        if (value.getPhysicalAddress() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhysicalAddress());
        }
        // The VAT fields at 22 to 25 are bound as nullable doubles, card values first and cash
        // values after.
        if (value.getPercentVat() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getPercentVat());
        }
        if (value.getFixedVat() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getFixedVat());
        }
        if (value.getPercentVatCash() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPercentVatCash());
        }
        if (value.getFixedVatCash() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getFixedVatCash());
        }
        // The seconds-until-opening and seconds-until-closing values at 26 and 27 are stored as
        // integers when present.
        if (value.getSecondsUntilRestaurantOpens() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSecondsUntilRestaurantOpens());
        }
        if (value.getSecondsUntilRestaurantCloses() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getSecondsUntilRestaurantCloses());
        }
        if (value.getPreorderTimes() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPreorderTimes());
        }
        // preorderTimesRequireExplicitSelect at 29 keeps its null state in the table.
        final Integer _tmp_5;
        if (value.getPreorderTimesRequireExplicitSelect() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getPreorderTimesRequireExplicitSelect() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_5);
        }
        if (value.getPickupLocationType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPickupLocationType());
        }
        final Integer _tmp_6;
        if (value.getAllowPreOrdersAndTableService() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getAllowPreOrdersAndTableService() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getDisplayTax() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getDisplayTax() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_7);
        }
        // taxType (33), latitude (34) and longitude (35) follow the same null rules as in the
        // collection details binder.
        if (value.getTaxType() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getTaxType());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getLongitude());
        }
        if (value.getTableServiceCategory() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getTableServiceCategory());
        }
        if (value.getDeliveryFeeTaxAmount() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getDeliveryFeeTaxAmount());
        }
        if (value.getTipTaxRate() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getTipTaxRate());
        }
        if (value.getPickupLocationOptions() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPickupLocationOptions());
        }
        // The four location-service fee fields at 40 to 43 bind NULL for any fee the entity leaves
        // unset.
        if (value.getLocationServicePercentFeeCard() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getLocationServicePercentFeeCard());
        }
        if (value.getLocationServiceFixedFeeCard() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getLocationServiceFixedFeeCard());
        }
        if (value.getLocationServicePercentFeeCash() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getLocationServicePercentFeeCash());
        }
        if (value.getLocationServiceFixedFeeCash() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindDouble(43, value.getLocationServiceFixedFeeCash());
        }
        // timeZoneInfoId at 44 is the final binding; the placeholder count in the query must stay
        // at 44 to match.
        if (value.getTimeZoneInfoId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTimeZoneInfoId());
        }
      }
    };
    // A DELETE with no WHERE clause removes every row of restaurant_collection while leaving the
    // table and its schema in place.
    this.__preparedStmtOfClearCollectionRestaurants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from restaurant_collection";
        return _query;
      }
    };
    // Removes every row of restaurant_collection_details; the other three tables are untouched.
    this.__preparedStmtOfClearCollectionRestaurantDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from restaurant_collection_details";
        return _query;
      }
    };
    // Empties restaurant_delivery_details only.
    this.__preparedStmtOfClearDeliveryRestaurantDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from restaurant_delivery_details";
        return _query;
      }
    };
    // Empties restaurant_delivery only. Its details table needs its own clear call.
    this.__preparedStmtOfClearDeliveryRestaurants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from restaurant_delivery";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row fails, for example on an ABORT conflict,
   * the exception skips setTransactionSuccessful, endTransaction rolls back, and none of the
   * list's rows remain. An empty list commits a transaction with no rows.
   */
  @Override
  public void insertCollectionRestaurants(List<RestaurantCollectionEntity> restaurantCollection) {
    // Room check that throws if this blocking call is made from the context of a suspending
    // (coroutine) transaction, instead of letting it run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The transaction starts before the insert so that every row shares one commit; without it,
    // each row would be committed on its own.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, then binds and executes it once per entity in
      // list order, and releases it when done.
      __insertionAdapterOfRestaurantCollectionEntity.insert(restaurantCollection);
      // Reached only after every row was inserted. It marks the transaction so that endTransaction
      // commits instead of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, committing if it was marked successful and
      // rolling back otherwise, so an exception never leaves it open.
      __db.endTransaction();
    }
  }

  /**
   * Inserts details rows in their own transaction. Inserting restaurants and then their details
   * makes two separate commits, so a failure here does not undo an earlier
   * insertCollectionRestaurants call.
   */
  @Override
  public void insertCollectionRestaurantDetails(
      List<RestaurantCollectionDetailsEntity> restaurantCollectionDetails) {
    // The blocking write refuses to run from inside a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each details entity is bound through the 44-column binder and executed. A conflict aborts
      // the statement and throws out of this try block.
      __insertionAdapterOfRestaurantCollectionDetailsEntity.insert(restaurantCollectionDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing list insert as for collection restaurants, applied to restaurant_delivery
   * with the 24-column binder.
   */
  @Override
  public void insertDeliveryRestaurants(List<RestaurantDeliveryEntity> restaurantDelivery) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any entity here rolls back the rows from this same call that were already
      // inserted.
      __insertionAdapterOfRestaurantDeliveryEntity.insert(restaurantDelivery);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing insert of delivery details rows. It commits separately from
   * insertDeliveryRestaurants.
   */
  @Override
  public void insertDeliveryRestaurantDetails(
      List<RestaurantDeliveryDetailsEntity> restaurantDeliveryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows go in list order. If an entity conflicts, this call keeps none of its rows.
      __insertionAdapterOfRestaurantDeliveryDetailsEntity.insert(restaurantDeliveryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of restaurant_collection in a transaction, reusing the shared compiled
   * DELETE instead of compiling a new one on each call.
   */
  @Override
  public void clearCollectionRestaurants() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is never handed out again while this delete is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCollectionRestaurants.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here. An
      // already empty table deletes 0 rows and that is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction, committing the delete only if setTransactionSuccessful was reached.
      __db.endTransaction();
      // Returning the statement in finally keeps the shared statement available even when the
      // delete throws.
      __preparedStmtOfClearCollectionRestaurants.release(_stmt);
    }
  }

  /**
   * Empties restaurant_collection_details. Clearing restaurant_collection does not run this, so
   * the two tables are cleared by separate calls and separate commits.
   */
  @Override
  public void clearCollectionRestaurantDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCollectionRestaurantDetails.acquire();
    __db.beginTransaction();
    try {
      // Deletes all details rows. The count is ignored, as in the other clear methods.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCollectionRestaurantDetails.release(_stmt);
    }
  }

  /**
   * Empties restaurant_delivery_details with its own acquire, transaction and release sequence.
   */
  @Override
  public void clearDeliveryRestaurantDetails() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeliveryRestaurantDetails.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, in the same order as every other clear method.
      __preparedStmtOfClearDeliveryRestaurantDetails.release(_stmt);
    }
  }

  /**
   * Empties restaurant_delivery. Any details rows stay until clearDeliveryRestaurantDetails is
   * called.
   */
  @Override
  public void clearDeliveryRestaurants() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDeliveryRestaurants.acquire();
    __db.beginTransaction();
    try {
      // Runs the shared DELETE inside the open transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDeliveryRestaurants.release(_stmt);
    }
  }

  /**
   * Returns a lazy Single: creating it runs no query, and each subscription runs call(), which
   * reads the whole table into a new list. An empty table gives an empty list, not an error. The
   * Single chooses no scheduler here, so the query runs on whatever thread subscribes.
   */
  @Override
  public Single<List<RestaurantCollectionEntity>> getCollectionRestaurants() {
    // SELECT * returns columns in table order, which is why the reader below finds each column by
    // name instead of assuming positions.
    final String _sql = "SELECT * FROM restaurant_collection";
    // Takes a pooled query object with 0 bound arguments. It has to outlive call() because the
    // Single may run the query again on every subscription, so it is released only in finalize
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle wraps the Callable so that its returned list is emitted as the Single's
    // value and any exception it throws becomes the Single's error.
    return RxRoom.createSingle(new Callable<List<RestaurantCollectionEntity>>() {
      @Override
      public List<RestaurantCollectionEntity> call() throws Exception {
        // false asks for the cursor without copying it first, and null passes no cancellation
        // signal. Unlike the blocking reads, this call() makes no assertNotSuspendingTransaction
        // check before querying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved once, before the loop. A column missing from the result
          // makes getColumnIndexOrThrow throw instead of letting the loop read the wrong data.
          final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
          final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
          final int _cursorIndexOfVirtualRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantName");
          final int _cursorIndexOfPhysicalRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantName");
          final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
          final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
          final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfSkipToThisPhysicalRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisPhysicalRestaurant");
          final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
          final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
          final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
          final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
          final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
          final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
          final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
          final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
          // Sizes the list to the cursor's row count so that adding rows never makes it grow.
          final List<RestaurantCollectionEntity> _result = new ArrayList<RestaurantCollectionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so each moveToNext advances one row. With zero
          // rows the loop body never runs.
          while(_cursor.moveToNext()) {
            final RestaurantCollectionEntity _item;
            final long _tmpPhysicalRestaurantId;
            // The ids are read as primitive longs without an isNull check, matching the insert
            // side, which always binds a number for them.
            _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
            final long _tmpVirtualRestaurantId;
            _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
            final String _tmpVirtualRestaurantName;
            _tmpVirtualRestaurantName = _cursor.getString(_cursorIndexOfVirtualRestaurantName);
            final String _tmpPhysicalRestaurantName;
            _tmpPhysicalRestaurantName = _cursor.getString(_cursorIndexOfPhysicalRestaurantName);
            final double _tmpDistanceKm;
            _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
            final Integer _tmpDistanceOrder;
            // Checking isNull before getInt keeps a stored NULL as a null Integer instead of
            // turning it into a number.
            if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
              _tmpDistanceOrder = null;
            } else {
              _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
            }
            final long _tmpMenuVersionNumber;
            _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
            final boolean _tmpIsOpen;
            final int _tmp;
            // Any nonzero integer reads as true: a stored 1 gives true and 0 gives false, the
            // reverse of the 1/0 written by the binder.
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
            final boolean _tmpSkipToThisPhysicalRestaurant;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSkipToThisPhysicalRestaurant);
            _tmpSkipToThisPhysicalRestaurant = _tmp_1 != 0;
            final Double _tmpGeneralRating;
            // Nullable doubles are read with the same isNull-then-get pattern, so a missing rating
            // stays null.
            if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
              _tmpGeneralRating = null;
            } else {
              _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
            }
            final int _tmpGeneralRatingCount;
            _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
            final Double _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
            }
            final int _tmpUserRatingCount;
            _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
            final String _tmpMenuId;
            // getString already yields null for a NULL column, so the string fields need no
            // separate isNull branch.
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            final String _tmpMenuUrl;
            _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            final String _tmpTimeZoneCode;
            _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
            final boolean _tmpRequireCustomerName;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
            _tmpRequireCustomerName = _tmp_2 != 0;
            final String _tmpVersionGuid;
            _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
            final Boolean _tmpHasConcessionStore;
            final Integer _tmp_3;
            // Two-step three-state read: NULL gives null, then 0 gives false and any other value
            // gives true. For example, a stored 0 rebuilds hasConcessionStore as false, not null.
            if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
            }
            if (_tmp_3 == null) {
              _tmpHasConcessionStore = null;
            } else {
              _tmpHasConcessionStore = _tmp_3 != 0;
            }
            final String _tmpIsoCurrency;
            _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
            final ArrayList<Cuisine> _tmpCuisineTypes;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCuisineTypes);
            // The stored cuisine text goes back through toCuisine to rebuild the ArrayList, and
            // any null read from the column is passed to it unchanged.
            _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_4);
            final TipsConfig _tmpTipsConfig;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfTipsConfig);
            // The tips configuration is rebuilt with toTipsConfig, the counterpart of
            // fromTipsConfig on the write side.
            _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_5);
            // The 22 constructor arguments must follow the entity constructor's parameter order.
            // Two arguments of the same type placed in the wrong order, such as the two ids, would
            // still compile.
            _item = new RestaurantCollectionEntity(_tmpPhysicalRestaurantId,_tmpVirtualRestaurantId,_tmpVirtualRestaurantName,_tmpPhysicalRestaurantName,_tmpDistanceKm,_tmpDistanceOrder,_tmpMenuVersionNumber,_tmpIsOpen,_tmpSkipToThisPhysicalRestaurant,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpUserRating,_tmpUserRatingCount,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or constructor throws. The query object
          // stays alive for later subscriptions.
          _cursor.close();
        }
      }

      // Runs when the garbage collector reclaims this Callable. That is when the pooled query
      // object returns to the pool, since no subscription can use it after that point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getCollectionRestaurants. It performs the same full-table read and row
   * mapping on the calling thread and returns the list directly, empty when the table has no rows.
   */
  @Override
  public List<RestaurantCollectionEntity> getCollectionRestaurantsSync() {
    final String _sql = "SELECT * FROM restaurant_collection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like the writes, this blocking read checks that it is not running inside a suspending
    // transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The columns are located by name, as in the Single version; both methods must change
      // together if the table's columns change.
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfVirtualRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantName");
      final int _cursorIndexOfPhysicalRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantName");
      final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
      final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
      final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfSkipToThisPhysicalRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisPhysicalRestaurant");
      final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
      final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
      final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
      final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
      final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
      final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
      final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
      final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
      final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
      final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
      final List<RestaurantCollectionEntity> _result = new ArrayList<RestaurantCollectionEntity>(_cursor.getCount());
      // Walks every row and builds one entity per row, in the order SQLite returns them, since the
      // query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final RestaurantCollectionEntity _item;
        final long _tmpPhysicalRestaurantId;
        _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        final long _tmpVirtualRestaurantId;
        _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        final String _tmpVirtualRestaurantName;
        _tmpVirtualRestaurantName = _cursor.getString(_cursorIndexOfVirtualRestaurantName);
        final String _tmpPhysicalRestaurantName;
        _tmpPhysicalRestaurantName = _cursor.getString(_cursorIndexOfPhysicalRestaurantName);
        final double _tmpDistanceKm;
        _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
        final Integer _tmpDistanceOrder;
        if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
          _tmpDistanceOrder = null;
        } else {
          _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
        }
        final long _tmpMenuVersionNumber;
        _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
        final boolean _tmpIsOpen;
        final int _tmp;
        // isOpen is read as an int and compared to 0, turning the stored flag back into a
        // primitive boolean.
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        _tmpIsOpen = _tmp != 0;
        final boolean _tmpSkipToThisPhysicalRestaurant;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSkipToThisPhysicalRestaurant);
        _tmpSkipToThisPhysicalRestaurant = _tmp_1 != 0;
        final Double _tmpGeneralRating;
        if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
          _tmpGeneralRating = null;
        } else {
          _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
        }
        final int _tmpGeneralRatingCount;
        _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
        final Double _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
        }
        final int _tmpUserRatingCount;
        _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpMenuUrl;
        _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
        final String _tmpTimeZoneCode;
        _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        final boolean _tmpRequireCustomerName;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
        _tmpRequireCustomerName = _tmp_2 != 0;
        final String _tmpVersionGuid;
        _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
        final Boolean _tmpHasConcessionStore;
        final Integer _tmp_3;
        // A NULL hasConcessionStore stays null through both steps, so callers can tell an unknown
        // value from false.
        if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
        }
        if (_tmp_3 == null) {
          _tmpHasConcessionStore = null;
        } else {
          _tmpHasConcessionStore = _tmp_3 != 0;
        }
        final String _tmpIsoCurrency;
        _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
        final ArrayList<Cuisine> _tmpCuisineTypes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCuisineTypes);
        // Cuisine text is converted back into objects for each row, one converter call per row.
        _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_4);
        final TipsConfig _tmpTipsConfig;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTipsConfig);
        _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_5);
        // Builds the entity with the same constructor call as the Single version, arguments in the
        // same order.
        _item = new RestaurantCollectionEntity(_tmpPhysicalRestaurantId,_tmpVirtualRestaurantId,_tmpVirtualRestaurantName,_tmpPhysicalRestaurantName,_tmpDistanceKm,_tmpDistanceOrder,_tmpMenuVersionNumber,_tmpIsOpen,_tmpSkipToThisPhysicalRestaurant,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpUserRating,_tmpUserRatingCount,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both happen in finally, because this query
      // object, unlike the Single's, is used only once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one details row by both ids. The parameters arrive physical-first, but the SQL names
   * virtualRestaurantId first, so virtualRestaurantId binds to placeholder 1 and
   * physicalRestaurantId to 2. For example, (physical 5, virtual 9) runs WHERE virtualRestaurantId
   * = 9 and physicalRestaurantId = 5.
   */
  @Override
  public RestaurantCollectionDetailsEntity getCollectionDetailsById(long physicalRestaurantId,
      long virtualRestaurantId) {
    final String _sql = "SELECT * FROM restaurant_collection_details WHERE virtualRestaurantId = ? and physicalRestaurantId = ?";
    // The pooled query is acquired with room for exactly the 2 placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is virtualRestaurantId, matching the first condition in the WHERE clause.
    _statement.bindLong(_argIndex, virtualRestaurantId);
    _argIndex = 2;
    // Placeholder 2 is physicalRestaurantId. Swapping these two binds would silently match the
    // wrong row or none.
    _statement.bindLong(_argIndex, physicalRestaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 44 indexes are resolved before the row is read, so a missing column fails at once even
      // when no row matches.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrder");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfDisplayPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPhoneNumber");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfOpenTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeHour");
      final int _cursorIndexOfOpenTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeMinute");
      final int _cursorIndexOfOpenTimeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeMessage");
      final int _cursorIndexOfAcceptCardOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCardOrders");
      final int _cursorIndexOfAcceptCashOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCashOrders");
      final int _cursorIndexOfMenuMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "menuMessage");
      final int _cursorIndexOfPppImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pppImageUrl");
      final int _cursorIndexOfChefNote = CursorUtil.getColumnIndexOrThrow(_cursor, "chefNote");
      final int _cursorIndexOfAllowChefNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowChefNotes");
      final int _cursorIndexOfAllowVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVouchers");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
      final int _cursorIndexOfPercentVat = CursorUtil.getColumnIndexOrThrow(_cursor, "percentVat");
      final int _cursorIndexOfFixedVat = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedVat");
      final int _cursorIndexOfPercentVatCash = CursorUtil.getColumnIndexOrThrow(_cursor, "percentVatCash");
      final int _cursorIndexOfFixedVatCash = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedVatCash");
      final int _cursorIndexOfSecondsUntilRestaurantOpens = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsUntilRestaurantOpens");
      final int _cursorIndexOfSecondsUntilRestaurantCloses = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsUntilRestaurantCloses");
      final int _cursorIndexOfPreorderTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "preorderTimes");
      final int _cursorIndexOfPreorderTimesRequireExplicitSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "preorderTimesRequireExplicitSelect");
      final int _cursorIndexOfPickupLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocationType");
      final int _cursorIndexOfAllowPreOrdersAndTableService = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPreOrdersAndTableService");
      final int _cursorIndexOfDisplayTax = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTax");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTableServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "tableServiceCategory");
      final int _cursorIndexOfDeliveryFeeTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeTaxAmount");
      final int _cursorIndexOfTipTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tipTaxRate");
      final int _cursorIndexOfPickupLocationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocationOptions");
      final int _cursorIndexOfLocationServicePercentFeeCard = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServicePercentFeeCard");
      final int _cursorIndexOfLocationServiceFixedFeeCard = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFixedFeeCard");
      final int _cursorIndexOfLocationServicePercentFeeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServicePercentFeeCash");
      final int _cursorIndexOfLocationServiceFixedFeeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFixedFeeCash");
      final int _cursorIndexOfTimeZoneInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneInfoId");
      final RestaurantCollectionDetailsEntity _result;
      // Only the first matching row is read; if several rows share both ids, the rest are ignored.
      // With no match, the method returns null.
      if(_cursor.moveToFirst()) {
        // The details entity is built with an empty constructor and then filled through setters,
        // unlike the list entities, which take every value through one constructor.
        _result = new RestaurantCollectionDetailsEntity();
        final Long _tmpId;
        // Every column is read with an isNull check first, because every field on the details
        // entity is nullable.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpVirtualRestaurantId;
        if (_cursor.isNull(_cursorIndexOfVirtualRestaurantId)) {
          _tmpVirtualRestaurantId = null;
        } else {
          _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        }
        _result.setVirtualRestaurantId(_tmpVirtualRestaurantId);
        final Long _tmpPhysicalRestaurantId;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestaurantId)) {
          _tmpPhysicalRestaurantId = null;
        } else {
          _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        }
        _result.setPhysicalRestaurantId(_tmpPhysicalRestaurantId);
        final Integer _tmpDeliveryType;
        if (_cursor.isNull(_cursorIndexOfDeliveryType)) {
          _tmpDeliveryType = null;
        } else {
          _tmpDeliveryType = _cursor.getInt(_cursorIndexOfDeliveryType);
        }
        _result.setDeliveryType(_tmpDeliveryType);
        final String _tmpName;
        // name is read with getString, which already returns null for NULL.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final Double _tmpMinOrder;
        if (_cursor.isNull(_cursorIndexOfMinOrder)) {
          _tmpMinOrder = null;
        } else {
          _tmpMinOrder = _cursor.getDouble(_cursorIndexOfMinOrder);
        }
        _result.setMinOrder(_tmpMinOrder);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpDisplayPhoneNumber;
        _tmpDisplayPhoneNumber = _cursor.getString(_cursorIndexOfDisplayPhoneNumber);
        _result.setDisplayPhoneNumber(_tmpDisplayPhoneNumber);
        final Boolean _tmpOpen;
        final Integer _tmp;
        // The open flag is decoded in two steps: NULL gives null, otherwise 0 gives false and any
        // nonzero value gives true.
        if (_cursor.isNull(_cursorIndexOfOpen)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpen);
        }
        if (_tmp == null) {
          _tmpOpen = null;
        } else {
          _tmpOpen = _tmp != 0;
        }
        _result.setOpen(_tmpOpen);
        final Integer _tmpOpenTimeHour;
        if (_cursor.isNull(_cursorIndexOfOpenTimeHour)) {
          _tmpOpenTimeHour = null;
        } else {
          _tmpOpenTimeHour = _cursor.getInt(_cursorIndexOfOpenTimeHour);
        }
        _result.setOpenTimeHour(_tmpOpenTimeHour);
        final Integer _tmpOpenTimeMinute;
        if (_cursor.isNull(_cursorIndexOfOpenTimeMinute)) {
          _tmpOpenTimeMinute = null;
        } else {
          _tmpOpenTimeMinute = _cursor.getInt(_cursorIndexOfOpenTimeMinute);
        }
        _result.setOpenTimeMinute(_tmpOpenTimeMinute);
        final String _tmpOpenTimeMessage;
        _tmpOpenTimeMessage = _cursor.getString(_cursorIndexOfOpenTimeMessage);
        _result.setOpenTimeMessage(_tmpOpenTimeMessage);
        final Boolean _tmpAcceptCardOrders;
        final Integer _tmp_1;
        // acceptCardOrders and acceptCashOrders are decoded with the same three-state logic as
        // open.
        if (_cursor.isNull(_cursorIndexOfAcceptCardOrders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAcceptCardOrders);
        }
        if (_tmp_1 == null) {
          _tmpAcceptCardOrders = null;
        } else {
          _tmpAcceptCardOrders = _tmp_1 != 0;
        }
        _result.setAcceptCardOrders(_tmpAcceptCardOrders);
        final Boolean _tmpAcceptCashOrders;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAcceptCashOrders)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAcceptCashOrders);
        }
        if (_tmp_2 == null) {
          _tmpAcceptCashOrders = null;
        } else {
          _tmpAcceptCashOrders = _tmp_2 != 0;
        }
        _result.setAcceptCashOrders(_tmpAcceptCashOrders);
        final String _tmpMenuMessage;
        _tmpMenuMessage = _cursor.getString(_cursorIndexOfMenuMessage);
        _result.setMenuMessage(_tmpMenuMessage);
        final String _tmpPppImageUrl;
        _tmpPppImageUrl = _cursor.getString(_cursorIndexOfPppImageUrl);
        _result.setPppImageUrl(_tmpPppImageUrl);
        final String _tmpChefNote;
        _tmpChefNote = _cursor.getString(_cursorIndexOfChefNote);
        _result.setChefNote(_tmpChefNote);
        final Boolean _tmpAllowChefNotes;
        final Integer _tmp_3;
        // allowChefNotes and allowVouchers keep NULL as null, so an unset permission is not read
        // as false.
        if (_cursor.isNull(_cursorIndexOfAllowChefNotes)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAllowChefNotes);
        }
        if (_tmp_3 == null) {
          _tmpAllowChefNotes = null;
        } else {
          _tmpAllowChefNotes = _tmp_3 != 0;
        }
        _result.setAllowChefNotes(_tmpAllowChefNotes);
        final Boolean _tmpAllowVouchers;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAllowVouchers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAllowVouchers);
        }
        if (_tmp_4 == null) {
          _tmpAllowVouchers = null;
        } else {
          _tmpAllowVouchers = _tmp_4 != 0;
        }
        _result.setAllowVouchers(_tmpAllowVouchers);
        final Double _tmpDeliveryFee;
        // Money and tax fields are read as nullable Doubles; a NULL deliveryFee comes back as
        // null, not 0.0.
        if (_cursor.isNull(_cursorIndexOfDeliveryFee)) {
          _tmpDeliveryFee = null;
        } else {
          _tmpDeliveryFee = _cursor.getDouble(_cursorIndexOfDeliveryFee);
        }
        _result.setDeliveryFee(_tmpDeliveryFee);
        final String _tmpPhysicalAddress;
        _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
        _result.setPhysicalAddress(_tmpPhysicalAddress);
        final Double _tmpPercentVat;
        if (_cursor.isNull(_cursorIndexOfPercentVat)) {
          _tmpPercentVat = null;
        } else {
          _tmpPercentVat = _cursor.getDouble(_cursorIndexOfPercentVat);
        }
        _result.setPercentVat(_tmpPercentVat);
        final Double _tmpFixedVat;
        if (_cursor.isNull(_cursorIndexOfFixedVat)) {
          _tmpFixedVat = null;
        } else {
          _tmpFixedVat = _cursor.getDouble(_cursorIndexOfFixedVat);
        }
        _result.setFixedVat(_tmpFixedVat);
        final Double _tmpPercentVatCash;
        if (_cursor.isNull(_cursorIndexOfPercentVatCash)) {
          _tmpPercentVatCash = null;
        } else {
          _tmpPercentVatCash = _cursor.getDouble(_cursorIndexOfPercentVatCash);
        }
        _result.setPercentVatCash(_tmpPercentVatCash);
        final Double _tmpFixedVatCash;
        if (_cursor.isNull(_cursorIndexOfFixedVatCash)) {
          _tmpFixedVatCash = null;
        } else {
          _tmpFixedVatCash = _cursor.getDouble(_cursorIndexOfFixedVatCash);
        }
        _result.setFixedVatCash(_tmpFixedVatCash);
        final Long _tmpSecondsUntilRestaurantOpens;
        // The seconds-until values are read as Longs, matching the bindLong on the insert side.
        if (_cursor.isNull(_cursorIndexOfSecondsUntilRestaurantOpens)) {
          _tmpSecondsUntilRestaurantOpens = null;
        } else {
          _tmpSecondsUntilRestaurantOpens = _cursor.getLong(_cursorIndexOfSecondsUntilRestaurantOpens);
        }
        _result.setSecondsUntilRestaurantOpens(_tmpSecondsUntilRestaurantOpens);
        final Long _tmpSecondsUntilRestaurantCloses;
        if (_cursor.isNull(_cursorIndexOfSecondsUntilRestaurantCloses)) {
          _tmpSecondsUntilRestaurantCloses = null;
        } else {
          _tmpSecondsUntilRestaurantCloses = _cursor.getLong(_cursorIndexOfSecondsUntilRestaurantCloses);
        }
        _result.setSecondsUntilRestaurantCloses(_tmpSecondsUntilRestaurantCloses);
        final String _tmpPreorderTimes;
        // preorderTimes is returned as the raw stored string, with no conversion on read, just as
        // on write.
        _tmpPreorderTimes = _cursor.getString(_cursorIndexOfPreorderTimes);
        _result.setPreorderTimes(_tmpPreorderTimes);
        final Boolean _tmpPreorderTimesRequireExplicitSelect;
        final Integer _tmp_5;
        // The explicit-select flag for preorder times follows the NULL/0/nonzero decoding.
        if (_cursor.isNull(_cursorIndexOfPreorderTimesRequireExplicitSelect)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPreorderTimesRequireExplicitSelect);
        }
        if (_tmp_5 == null) {
          _tmpPreorderTimesRequireExplicitSelect = null;
        } else {
          _tmpPreorderTimesRequireExplicitSelect = _tmp_5 != 0;
        }
        _result.setPreorderTimesRequireExplicitSelect(_tmpPreorderTimesRequireExplicitSelect);
        final String _tmpPickupLocationType;
        _tmpPickupLocationType = _cursor.getString(_cursorIndexOfPickupLocationType);
        _result.setPickupLocationType(_tmpPickupLocationType);
        final Boolean _tmpAllowPreOrdersAndTableService;
        final Integer _tmp_6;
        // allowPreOrdersAndTableService and displayTax are decoded as three-state values.
        if (_cursor.isNull(_cursorIndexOfAllowPreOrdersAndTableService)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllowPreOrdersAndTableService);
        }
        if (_tmp_6 == null) {
          _tmpAllowPreOrdersAndTableService = null;
        } else {
          _tmpAllowPreOrdersAndTableService = _tmp_6 != 0;
        }
        _result.setAllowPreOrdersAndTableService(_tmpAllowPreOrdersAndTableService);
        final Boolean _tmpDisplayTax;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfDisplayTax)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfDisplayTax);
        }
        if (_tmp_7 == null) {
          _tmpDisplayTax = null;
        } else {
          _tmpDisplayTax = _tmp_7 != 0;
        }
        _result.setDisplayTax(_tmpDisplayTax);
        final Integer _tmpTaxType;
        // taxType comes back as an Integer code, or null when unset.
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmpTaxType = null;
        } else {
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        }
        _result.setTaxType(_tmpTaxType);
        final Double _tmpLatitude;
        // Coordinates stay null when absent rather than becoming 0.0.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Integer _tmpTableServiceCategory;
        if (_cursor.isNull(_cursorIndexOfTableServiceCategory)) {
          _tmpTableServiceCategory = null;
        } else {
          _tmpTableServiceCategory = _cursor.getInt(_cursorIndexOfTableServiceCategory);
        }
        _result.setTableServiceCategory(_tmpTableServiceCategory);
        final Double _tmpDeliveryFeeTaxAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeTaxAmount)) {
          _tmpDeliveryFeeTaxAmount = null;
        } else {
          _tmpDeliveryFeeTaxAmount = _cursor.getDouble(_cursorIndexOfDeliveryFeeTaxAmount);
        }
        _result.setDeliveryFeeTaxAmount(_tmpDeliveryFeeTaxAmount);
        final Double _tmpTipTaxRate;
        if (_cursor.isNull(_cursorIndexOfTipTaxRate)) {
          _tmpTipTaxRate = null;
        } else {
          _tmpTipTaxRate = _cursor.getDouble(_cursorIndexOfTipTaxRate);
        }
        _result.setTipTaxRate(_tmpTipTaxRate);
        final String _tmpPickupLocationOptions;
        _tmpPickupLocationOptions = _cursor.getString(_cursorIndexOfPickupLocationOptions);
        _result.setPickupLocationOptions(_tmpPickupLocationOptions);
        final Double _tmpLocationServicePercentFeeCard;
        // The four location-service fee fields are read back as nullable Doubles, in the same
        // order they were bound.
        if (_cursor.isNull(_cursorIndexOfLocationServicePercentFeeCard)) {
          _tmpLocationServicePercentFeeCard = null;
        } else {
          _tmpLocationServicePercentFeeCard = _cursor.getDouble(_cursorIndexOfLocationServicePercentFeeCard);
        }
        _result.setLocationServicePercentFeeCard(_tmpLocationServicePercentFeeCard);
        final Double _tmpLocationServiceFixedFeeCard;
        if (_cursor.isNull(_cursorIndexOfLocationServiceFixedFeeCard)) {
          _tmpLocationServiceFixedFeeCard = null;
        } else {
          _tmpLocationServiceFixedFeeCard = _cursor.getDouble(_cursorIndexOfLocationServiceFixedFeeCard);
        }
        _result.setLocationServiceFixedFeeCard(_tmpLocationServiceFixedFeeCard);
        final Double _tmpLocationServicePercentFeeCash;
        if (_cursor.isNull(_cursorIndexOfLocationServicePercentFeeCash)) {
          _tmpLocationServicePercentFeeCash = null;
        } else {
          _tmpLocationServicePercentFeeCash = _cursor.getDouble(_cursorIndexOfLocationServicePercentFeeCash);
        }
        _result.setLocationServicePercentFeeCash(_tmpLocationServicePercentFeeCash);
        final Double _tmpLocationServiceFixedFeeCash;
        if (_cursor.isNull(_cursorIndexOfLocationServiceFixedFeeCash)) {
          _tmpLocationServiceFixedFeeCash = null;
        } else {
          _tmpLocationServiceFixedFeeCash = _cursor.getDouble(_cursorIndexOfLocationServiceFixedFeeCash);
        }
        _result.setLocationServiceFixedFeeCash(_tmpLocationServiceFixedFeeCash);
        final String _tmpTimeZoneInfoId;
        // timeZoneInfoId is the last column set on the entity.
        _tmpTimeZoneInfoId = _cursor.getString(_cursorIndexOfTimeZoneInfoId);
        _result.setTimeZoneInfoId(_tmpTimeZoneInfoId);
      } else {
        // No matching row: the method returns null instead of throwing, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released before returning, whether or not a row
      // was found.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a collection restaurant by physicalRestaurantId only. If several rows share that
   * physical id with different virtual ids, only the first row SQLite returns is used.
   */
  @Override
  public RestaurantCollectionEntity getCollectionRestaurantById(long restaurantId) {
    final String _sql = "SELECT * FROM restaurant_collection WHERE physicalRestaurantId = ?";
    // The pooled query is acquired for one placeholder, bound to the physical id below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // restaurantId is matched against physicalRestaurantId, unlike getDeliveryRestaurantById,
    // which matches virtualRestaurantId.
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 22 column lookups as the list reads, each resolved by name.
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfVirtualRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantName");
      final int _cursorIndexOfPhysicalRestaurantName = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantName");
      final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
      final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
      final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfSkipToThisPhysicalRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisPhysicalRestaurant");
      final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
      final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
      final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
      final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
      final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
      final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
      final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
      final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
      final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
      final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
      final RestaurantCollectionEntity _result;
      // Reads at most the first matching row; zero matches leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final long _tmpPhysicalRestaurantId;
        _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        final long _tmpVirtualRestaurantId;
        _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        final String _tmpVirtualRestaurantName;
        _tmpVirtualRestaurantName = _cursor.getString(_cursorIndexOfVirtualRestaurantName);
        final String _tmpPhysicalRestaurantName;
        _tmpPhysicalRestaurantName = _cursor.getString(_cursorIndexOfPhysicalRestaurantName);
        final double _tmpDistanceKm;
        _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
        final Integer _tmpDistanceOrder;
        if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
          _tmpDistanceOrder = null;
        } else {
          _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
        }
        final long _tmpMenuVersionNumber;
        _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
        final boolean _tmpIsOpen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        // isOpen decodes as nonzero means true, the same as in the list reads.
        _tmpIsOpen = _tmp != 0;
        final boolean _tmpSkipToThisPhysicalRestaurant;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSkipToThisPhysicalRestaurant);
        _tmpSkipToThisPhysicalRestaurant = _tmp_1 != 0;
        final Double _tmpGeneralRating;
        if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
          _tmpGeneralRating = null;
        } else {
          _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
        }
        final int _tmpGeneralRatingCount;
        _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
        final Double _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
        }
        final int _tmpUserRatingCount;
        _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpMenuUrl;
        _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
        final String _tmpTimeZoneCode;
        _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        final boolean _tmpRequireCustomerName;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
        _tmpRequireCustomerName = _tmp_2 != 0;
        final String _tmpVersionGuid;
        _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
        final Boolean _tmpHasConcessionStore;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
        }
        // A NULL hasConcessionStore stays null; 0 and 1 become false and true.
        if (_tmp_3 == null) {
          _tmpHasConcessionStore = null;
        } else {
          _tmpHasConcessionStore = _tmp_3 != 0;
        }
        final String _tmpIsoCurrency;
        _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
        final ArrayList<Cuisine> _tmpCuisineTypes;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCuisineTypes);
        // Cuisine text is turned back into a list by the shared converter.
        _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_4);
        final TipsConfig _tmpTipsConfig;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfTipsConfig);
        _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_5);
        // The 22 constructor arguments are built in the same order as the list reads use.
        _result = new RestaurantCollectionEntity(_tmpPhysicalRestaurantId,_tmpVirtualRestaurantId,_tmpVirtualRestaurantName,_tmpPhysicalRestaurantName,_tmpDistanceKm,_tmpDistanceOrder,_tmpMenuVersionNumber,_tmpIsOpen,_tmpSkipToThisPhysicalRestaurant,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpUserRating,_tmpUserRatingCount,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
      } else {
        // A missing restaurant yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lazy Single over the whole restaurant_delivery table. Each subscription re-runs the SELECT and
   * emits a fresh list, which is empty when the table is.
   */
  @Override
  public Single<List<RestaurantDeliveryEntity>> getDeliveryRestaurants() {
    // SELECT * with no ORDER BY, so the rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM restaurant_delivery";
    // This query object stays acquired across subscriptions and goes back to the pool only when
    // the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RestaurantDeliveryEntity>>() {
      @Override
      public List<RestaurantDeliveryEntity> call() throws Exception {
        // The query runs on the subscribing thread. The cursor is not copied, and there is no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The 24 delivery columns are found by name; note that virtualRestaurantId comes first
          // in this table.
          final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
          final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
          final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
          final int _cursorIndexOfUserOutsideDeliveryZone = CursorUtil.getColumnIndexOrThrow(_cursor, "userOutsideDeliveryZone");
          final int _cursorIndexOfIsFreeDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeDelivery");
          final int _cursorIndexOfDeliveryNote = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNote");
          final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
          final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
          final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
          final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
          final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
          final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
          final int _cursorIndexOfSkipToThisVirtualRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisVirtualRestaurant");
          final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
          final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
          final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
          final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
          final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
          final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
          final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
          final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
          final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
          // The list's initial capacity equals the number of rows.
          final List<RestaurantDeliveryEntity> _result = new ArrayList<RestaurantDeliveryEntity>(_cursor.getCount());
          // One RestaurantDeliveryEntity is built per row until the cursor runs out.
          while(_cursor.moveToNext()) {
            final RestaurantDeliveryEntity _item;
            final long _tmpVirtualRestaurantId;
            // Both ids are read as primitive longs, matching their unconditional binds.
            _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
            final long _tmpPhysicalRestaurantId;
            _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final long _tmpMenuVersionNumber;
            _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
            final boolean _tmpIsOpen;
            final int _tmp;
            // isOpen, userOutsideDeliveryZone and isFreeDelivery are each decoded as nonzero means
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
            _tmpIsOpen = _tmp != 0;
            final boolean _tmpUserOutsideDeliveryZone;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserOutsideDeliveryZone);
            _tmpUserOutsideDeliveryZone = _tmp_1 != 0;
            final boolean _tmpIsFreeDelivery;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeDelivery);
            _tmpIsFreeDelivery = _tmp_2 != 0;
            final String _tmpDeliveryNote;
            // deliveryNote can come back as null.
            _tmpDeliveryNote = _cursor.getString(_cursorIndexOfDeliveryNote);
            final Double _tmpGeneralRating;
            // generalRating stays null when NULL; the count after it is a primitive int.
            if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
              _tmpGeneralRating = null;
            } else {
              _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
            }
            final int _tmpGeneralRatingCount;
            _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
            final double _tmpDistanceKm;
            // distanceKm is a primitive double, while distanceOrder just below keeps NULL as null.
            _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
            final Integer _tmpDistanceOrder;
            if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
              _tmpDistanceOrder = null;
            } else {
              _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
            }
            final Double _tmpUserRating;
            if (_cursor.isNull(_cursorIndexOfUserRating)) {
              _tmpUserRating = null;
            } else {
              _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
            }
            final int _tmpUserRatingCount;
            _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
            final boolean _tmpSkipToThisVirtualRestaurant;
            final int _tmp_3;
            // skipToThisVirtualRestaurant decodes from 0/1 to false/true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfSkipToThisVirtualRestaurant);
            _tmpSkipToThisVirtualRestaurant = _tmp_3 != 0;
            final String _tmpMenuId;
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            final String _tmpMenuUrl;
            _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
            final String _tmpTimeZoneCode;
            _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
            final boolean _tmpRequireCustomerName;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
            _tmpRequireCustomerName = _tmp_4 != 0;
            final String _tmpVersionGuid;
            _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
            final Boolean _tmpHasConcessionStore;
            final Integer _tmp_5;
            // The three-state hasConcessionStore decoding is the same as in the collection reads.
            if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
            }
            if (_tmp_5 == null) {
              _tmpHasConcessionStore = null;
            } else {
              _tmpHasConcessionStore = _tmp_5 != 0;
            }
            final String _tmpIsoCurrency;
            _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
            final ArrayList<Cuisine> _tmpCuisineTypes;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCuisineTypes);
            // Cuisines and tips are rebuilt through the shared converter, as in the collection
            // reader.
            _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_6);
            final TipsConfig _tmpTipsConfig;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfTipsConfig);
            _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_7);
            // The 24 constructor arguments must follow RestaurantDeliveryEntity's parameter order,
            // which differs from the collection entity's (virtual id first, distance after
            // ratings).
            _item = new RestaurantDeliveryEntity(_tmpVirtualRestaurantId,_tmpPhysicalRestaurantId,_tmpName,_tmpMenuVersionNumber,_tmpIsOpen,_tmpUserOutsideDeliveryZone,_tmpIsFreeDelivery,_tmpDeliveryNote,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpDistanceKm,_tmpDistanceOrder,_tmpUserRating,_tmpUserRatingCount,_tmpSkipToThisVirtualRestaurant,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object is kept for the next subscription.
          _cursor.close();
        }
      }

      // Releases the pooled query once the garbage collector reclaims this Callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every delivery restaurant. It has the same mapping as getDeliveryRestaurants
   * but runs on the caller's thread and releases its query before returning.
   */
  @Override
  public List<RestaurantDeliveryEntity> getDeliveryRestaurantsSync() {
    final String _sql = "SELECT * FROM restaurant_delivery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called from the context of a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once per call, before any rows are read.
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfUserOutsideDeliveryZone = CursorUtil.getColumnIndexOrThrow(_cursor, "userOutsideDeliveryZone");
      final int _cursorIndexOfIsFreeDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeDelivery");
      final int _cursorIndexOfDeliveryNote = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNote");
      final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
      final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
      final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
      final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
      final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
      final int _cursorIndexOfSkipToThisVirtualRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisVirtualRestaurant");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
      final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
      final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
      final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
      final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
      final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
      final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
      final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
      final List<RestaurantDeliveryEntity> _result = new ArrayList<RestaurantDeliveryEntity>(_cursor.getCount());
      // Builds one entity per row; an empty table returns an empty list.
      while(_cursor.moveToNext()) {
        final RestaurantDeliveryEntity _item;
        final long _tmpVirtualRestaurantId;
        _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        final long _tmpPhysicalRestaurantId;
        _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpMenuVersionNumber;
        _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
        final boolean _tmpIsOpen;
        final int _tmp;
        // Each primitive flag becomes true for any nonzero stored value.
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        _tmpIsOpen = _tmp != 0;
        final boolean _tmpUserOutsideDeliveryZone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserOutsideDeliveryZone);
        _tmpUserOutsideDeliveryZone = _tmp_1 != 0;
        final boolean _tmpIsFreeDelivery;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeDelivery);
        _tmpIsFreeDelivery = _tmp_2 != 0;
        final String _tmpDeliveryNote;
        _tmpDeliveryNote = _cursor.getString(_cursorIndexOfDeliveryNote);
        final Double _tmpGeneralRating;
        if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
          _tmpGeneralRating = null;
        } else {
          _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
        }
        final int _tmpGeneralRatingCount;
        _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
        final double _tmpDistanceKm;
        _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
        final Integer _tmpDistanceOrder;
        if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
          _tmpDistanceOrder = null;
        } else {
          _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
        }
        final Double _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
        }
        final int _tmpUserRatingCount;
        _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
        final boolean _tmpSkipToThisVirtualRestaurant;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSkipToThisVirtualRestaurant);
        _tmpSkipToThisVirtualRestaurant = _tmp_3 != 0;
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpMenuUrl;
        _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
        final String _tmpTimeZoneCode;
        _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        final boolean _tmpRequireCustomerName;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
        _tmpRequireCustomerName = _tmp_4 != 0;
        final String _tmpVersionGuid;
        _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
        final Boolean _tmpHasConcessionStore;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
        }
        if (_tmp_5 == null) {
          _tmpHasConcessionStore = null;
        } else {
          _tmpHasConcessionStore = _tmp_5 != 0;
        }
        final String _tmpIsoCurrency;
        _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
        final ArrayList<Cuisine> _tmpCuisineTypes;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCuisineTypes);
        // Converts the stored cuisine text for each row.
        _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_6);
        final TipsConfig _tmpTipsConfig;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTipsConfig);
        _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_7);
        // The constructor call matches the Single version argument for argument.
        _item = new RestaurantDeliveryEntity(_tmpVirtualRestaurantId,_tmpPhysicalRestaurantId,_tmpName,_tmpMenuVersionNumber,_tmpIsOpen,_tmpUserOutsideDeliveryZone,_tmpIsFreeDelivery,_tmpDeliveryNote,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpDistanceKm,_tmpDistanceOrder,_tmpUserRating,_tmpUserRatingCount,_tmpSkipToThisVirtualRestaurant,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query released after it, both inside finally.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up delivery details by virtualRestaurantId alone, unlike the collection details lookup,
   * which needs both ids. With several matches, only the first row is returned.
   */
  @Override
  public RestaurantDeliveryDetailsEntity getDeliveryDetailsById(long virtualRestaurantId) {
    final String _sql = "SELECT * FROM restaurant_delivery_details WHERE virtualRestaurantId = ?";
    // The pooled query is acquired for its single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one argument fills placeholder 1, the virtualRestaurantId condition.
    _statement.bindLong(_argIndex, virtualRestaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 44 detail columns are found by name before the row check.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfDeliveryType = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrder");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfDisplayPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPhoneNumber");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfOpenTimeHour = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeHour");
      final int _cursorIndexOfOpenTimeMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeMinute");
      final int _cursorIndexOfOpenTimeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "openTimeMessage");
      final int _cursorIndexOfAcceptCardOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCardOrders");
      final int _cursorIndexOfAcceptCashOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "acceptCashOrders");
      final int _cursorIndexOfMenuMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "menuMessage");
      final int _cursorIndexOfPppImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pppImageUrl");
      final int _cursorIndexOfChefNote = CursorUtil.getColumnIndexOrThrow(_cursor, "chefNote");
      final int _cursorIndexOfAllowChefNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "allowChefNotes");
      final int _cursorIndexOfAllowVouchers = CursorUtil.getColumnIndexOrThrow(_cursor, "allowVouchers");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
      final int _cursorIndexOfPercentVat = CursorUtil.getColumnIndexOrThrow(_cursor, "percentVat");
      final int _cursorIndexOfFixedVat = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedVat");
      final int _cursorIndexOfPercentVatCash = CursorUtil.getColumnIndexOrThrow(_cursor, "percentVatCash");
      final int _cursorIndexOfFixedVatCash = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedVatCash");
      final int _cursorIndexOfSecondsUntilRestaurantOpens = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsUntilRestaurantOpens");
      final int _cursorIndexOfSecondsUntilRestaurantCloses = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsUntilRestaurantCloses");
      final int _cursorIndexOfPreorderTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "preorderTimes");
      final int _cursorIndexOfPreorderTimesRequireExplicitSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "preorderTimesRequireExplicitSelect");
      final int _cursorIndexOfPickupLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocationType");
      final int _cursorIndexOfAllowPreOrdersAndTableService = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPreOrdersAndTableService");
      final int _cursorIndexOfDisplayTax = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTax");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTableServiceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "tableServiceCategory");
      final int _cursorIndexOfDeliveryFeeTaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFeeTaxAmount");
      final int _cursorIndexOfTipTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tipTaxRate");
      final int _cursorIndexOfPickupLocationOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupLocationOptions");
      final int _cursorIndexOfLocationServicePercentFeeCard = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServicePercentFeeCard");
      final int _cursorIndexOfLocationServiceFixedFeeCard = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFixedFeeCard");
      final int _cursorIndexOfLocationServicePercentFeeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServicePercentFeeCash");
      final int _cursorIndexOfLocationServiceFixedFeeCash = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFixedFeeCash");
      final int _cursorIndexOfTimeZoneInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneInfoId");
      final RestaurantDeliveryDetailsEntity _result;
      // moveToFirst returns false when nothing matches, which leads to the null result.
      if(_cursor.moveToFirst()) {
        // The entity is filled field by field through setters, with every value read as nullable.
        _result = new RestaurantDeliveryDetailsEntity();
        final Long _tmpId;
        // id is read with an isNull check because the column may hold NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpVirtualRestaurantId;
        if (_cursor.isNull(_cursorIndexOfVirtualRestaurantId)) {
          _tmpVirtualRestaurantId = null;
        } else {
          _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        }
        _result.setVirtualRestaurantId(_tmpVirtualRestaurantId);
        final Long _tmpPhysicalRestaurantId;
        if (_cursor.isNull(_cursorIndexOfPhysicalRestaurantId)) {
          _tmpPhysicalRestaurantId = null;
        } else {
          _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        }
        _result.setPhysicalRestaurantId(_tmpPhysicalRestaurantId);
        final Integer _tmpDeliveryType;
        if (_cursor.isNull(_cursorIndexOfDeliveryType)) {
          _tmpDeliveryType = null;
        } else {
          _tmpDeliveryType = _cursor.getInt(_cursorIndexOfDeliveryType);
        }
        _result.setDeliveryType(_tmpDeliveryType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final Double _tmpMinOrder;
        if (_cursor.isNull(_cursorIndexOfMinOrder)) {
          _tmpMinOrder = null;
        } else {
          _tmpMinOrder = _cursor.getDouble(_cursorIndexOfMinOrder);
        }
        _result.setMinOrder(_tmpMinOrder);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _result.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpDisplayPhoneNumber;
        _tmpDisplayPhoneNumber = _cursor.getString(_cursorIndexOfDisplayPhoneNumber);
        _result.setDisplayPhoneNumber(_tmpDisplayPhoneNumber);
        // open is decoded so that NULL gives null, 0 gives false, and anything else gives true.
        final Boolean _tmpOpen;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfOpen)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfOpen);
        }
        if (_tmp == null) {
          _tmpOpen = null;
        } else {
          _tmpOpen = _tmp != 0;
        }
        _result.setOpen(_tmpOpen);
        final Integer _tmpOpenTimeHour;
        if (_cursor.isNull(_cursorIndexOfOpenTimeHour)) {
          _tmpOpenTimeHour = null;
        } else {
          _tmpOpenTimeHour = _cursor.getInt(_cursorIndexOfOpenTimeHour);
        }
        _result.setOpenTimeHour(_tmpOpenTimeHour);
        final Integer _tmpOpenTimeMinute;
        if (_cursor.isNull(_cursorIndexOfOpenTimeMinute)) {
          _tmpOpenTimeMinute = null;
        } else {
          _tmpOpenTimeMinute = _cursor.getInt(_cursorIndexOfOpenTimeMinute);
        }
        _result.setOpenTimeMinute(_tmpOpenTimeMinute);
        final String _tmpOpenTimeMessage;
        _tmpOpenTimeMessage = _cursor.getString(_cursorIndexOfOpenTimeMessage);
        _result.setOpenTimeMessage(_tmpOpenTimeMessage);
        // The card and cash acceptance flags use the same three-state decoding.
        final Boolean _tmpAcceptCardOrders;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAcceptCardOrders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAcceptCardOrders);
        }
        if (_tmp_1 == null) {
          _tmpAcceptCardOrders = null;
        } else {
          _tmpAcceptCardOrders = _tmp_1 != 0;
        }
        _result.setAcceptCardOrders(_tmpAcceptCardOrders);
        final Boolean _tmpAcceptCashOrders;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAcceptCashOrders)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAcceptCashOrders);
        }
        if (_tmp_2 == null) {
          _tmpAcceptCashOrders = null;
        } else {
          _tmpAcceptCashOrders = _tmp_2 != 0;
        }
        _result.setAcceptCashOrders(_tmpAcceptCashOrders);
        final String _tmpMenuMessage;
        _tmpMenuMessage = _cursor.getString(_cursorIndexOfMenuMessage);
        _result.setMenuMessage(_tmpMenuMessage);
        final String _tmpPppImageUrl;
        _tmpPppImageUrl = _cursor.getString(_cursorIndexOfPppImageUrl);
        _result.setPppImageUrl(_tmpPppImageUrl);
        final String _tmpChefNote;
        _tmpChefNote = _cursor.getString(_cursorIndexOfChefNote);
        _result.setChefNote(_tmpChefNote);
        final Boolean _tmpAllowChefNotes;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAllowChefNotes)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAllowChefNotes);
        }
        if (_tmp_3 == null) {
          _tmpAllowChefNotes = null;
        } else {
          _tmpAllowChefNotes = _tmp_3 != 0;
        }
        _result.setAllowChefNotes(_tmpAllowChefNotes);
        final Boolean _tmpAllowVouchers;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAllowVouchers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAllowVouchers);
        }
        if (_tmp_4 == null) {
          _tmpAllowVouchers = null;
        } else {
          _tmpAllowVouchers = _tmp_4 != 0;
        }
        _result.setAllowVouchers(_tmpAllowVouchers);
        // Every money value is read as a nullable Double, so absent fees stay null.
        final Double _tmpDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfDeliveryFee)) {
          _tmpDeliveryFee = null;
        } else {
          _tmpDeliveryFee = _cursor.getDouble(_cursorIndexOfDeliveryFee);
        }
        _result.setDeliveryFee(_tmpDeliveryFee);
        final String _tmpPhysicalAddress;
        _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
        _result.setPhysicalAddress(_tmpPhysicalAddress);
        final Double _tmpPercentVat;
        if (_cursor.isNull(_cursorIndexOfPercentVat)) {
          _tmpPercentVat = null;
        } else {
          _tmpPercentVat = _cursor.getDouble(_cursorIndexOfPercentVat);
        }
        _result.setPercentVat(_tmpPercentVat);
        final Double _tmpFixedVat;
        if (_cursor.isNull(_cursorIndexOfFixedVat)) {
          _tmpFixedVat = null;
        } else {
          _tmpFixedVat = _cursor.getDouble(_cursorIndexOfFixedVat);
        }
        _result.setFixedVat(_tmpFixedVat);
        final Double _tmpPercentVatCash;
        if (_cursor.isNull(_cursorIndexOfPercentVatCash)) {
          _tmpPercentVatCash = null;
        } else {
          _tmpPercentVatCash = _cursor.getDouble(_cursorIndexOfPercentVatCash);
        }
        _result.setPercentVatCash(_tmpPercentVatCash);
        final Double _tmpFixedVatCash;
        if (_cursor.isNull(_cursorIndexOfFixedVatCash)) {
          _tmpFixedVatCash = null;
        } else {
          _tmpFixedVatCash = _cursor.getDouble(_cursorIndexOfFixedVatCash);
        }
        _result.setFixedVatCash(_tmpFixedVatCash);
        // The seconds counters are restored as nullable Longs.
        final Long _tmpSecondsUntilRestaurantOpens;
        if (_cursor.isNull(_cursorIndexOfSecondsUntilRestaurantOpens)) {
          _tmpSecondsUntilRestaurantOpens = null;
        } else {
          _tmpSecondsUntilRestaurantOpens = _cursor.getLong(_cursorIndexOfSecondsUntilRestaurantOpens);
        }
        _result.setSecondsUntilRestaurantOpens(_tmpSecondsUntilRestaurantOpens);
        final Long _tmpSecondsUntilRestaurantCloses;
        if (_cursor.isNull(_cursorIndexOfSecondsUntilRestaurantCloses)) {
          _tmpSecondsUntilRestaurantCloses = null;
        } else {
          _tmpSecondsUntilRestaurantCloses = _cursor.getLong(_cursorIndexOfSecondsUntilRestaurantCloses);
        }
        _result.setSecondsUntilRestaurantCloses(_tmpSecondsUntilRestaurantCloses);
        final String _tmpPreorderTimes;
        _tmpPreorderTimes = _cursor.getString(_cursorIndexOfPreorderTimes);
        _result.setPreorderTimes(_tmpPreorderTimes);
        final Boolean _tmpPreorderTimesRequireExplicitSelect;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPreorderTimesRequireExplicitSelect)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPreorderTimesRequireExplicitSelect);
        }
        if (_tmp_5 == null) {
          _tmpPreorderTimesRequireExplicitSelect = null;
        } else {
          _tmpPreorderTimesRequireExplicitSelect = _tmp_5 != 0;
        }
        _result.setPreorderTimesRequireExplicitSelect(_tmpPreorderTimesRequireExplicitSelect);
        final String _tmpPickupLocationType;
        _tmpPickupLocationType = _cursor.getString(_cursorIndexOfPickupLocationType);
        _result.setPickupLocationType(_tmpPickupLocationType);
        final Boolean _tmpAllowPreOrdersAndTableService;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAllowPreOrdersAndTableService)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfAllowPreOrdersAndTableService);
        }
        if (_tmp_6 == null) {
          _tmpAllowPreOrdersAndTableService = null;
        } else {
          _tmpAllowPreOrdersAndTableService = _tmp_6 != 0;
        }
        _result.setAllowPreOrdersAndTableService(_tmpAllowPreOrdersAndTableService);
        final Boolean _tmpDisplayTax;
        final Integer _tmp_7;
        // displayTax keeps a NULL distinct from false.
        if (_cursor.isNull(_cursorIndexOfDisplayTax)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfDisplayTax);
        }
        if (_tmp_7 == null) {
          _tmpDisplayTax = null;
        } else {
          _tmpDisplayTax = _tmp_7 != 0;
        }
        _result.setDisplayTax(_tmpDisplayTax);
        final Integer _tmpTaxType;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmpTaxType = null;
        } else {
          _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        }
        _result.setTaxType(_tmpTaxType);
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        _result.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.setLongitude(_tmpLongitude);
        final Integer _tmpTableServiceCategory;
        if (_cursor.isNull(_cursorIndexOfTableServiceCategory)) {
          _tmpTableServiceCategory = null;
        } else {
          _tmpTableServiceCategory = _cursor.getInt(_cursorIndexOfTableServiceCategory);
        }
        _result.setTableServiceCategory(_tmpTableServiceCategory);
        final Double _tmpDeliveryFeeTaxAmount;
        if (_cursor.isNull(_cursorIndexOfDeliveryFeeTaxAmount)) {
          _tmpDeliveryFeeTaxAmount = null;
        } else {
          _tmpDeliveryFeeTaxAmount = _cursor.getDouble(_cursorIndexOfDeliveryFeeTaxAmount);
        }
        _result.setDeliveryFeeTaxAmount(_tmpDeliveryFeeTaxAmount);
        final Double _tmpTipTaxRate;
        if (_cursor.isNull(_cursorIndexOfTipTaxRate)) {
          _tmpTipTaxRate = null;
        } else {
          _tmpTipTaxRate = _cursor.getDouble(_cursorIndexOfTipTaxRate);
        }
        _result.setTipTaxRate(_tmpTipTaxRate);
        final String _tmpPickupLocationOptions;
        _tmpPickupLocationOptions = _cursor.getString(_cursorIndexOfPickupLocationOptions);
        _result.setPickupLocationOptions(_tmpPickupLocationOptions);
        final Double _tmpLocationServicePercentFeeCard;
        // The four fee columns are read back in card-then-cash order.
        if (_cursor.isNull(_cursorIndexOfLocationServicePercentFeeCard)) {
          _tmpLocationServicePercentFeeCard = null;
        } else {
          _tmpLocationServicePercentFeeCard = _cursor.getDouble(_cursorIndexOfLocationServicePercentFeeCard);
        }
        _result.setLocationServicePercentFeeCard(_tmpLocationServicePercentFeeCard);
        final Double _tmpLocationServiceFixedFeeCard;
        if (_cursor.isNull(_cursorIndexOfLocationServiceFixedFeeCard)) {
          _tmpLocationServiceFixedFeeCard = null;
        } else {
          _tmpLocationServiceFixedFeeCard = _cursor.getDouble(_cursorIndexOfLocationServiceFixedFeeCard);
        }
        _result.setLocationServiceFixedFeeCard(_tmpLocationServiceFixedFeeCard);
        final Double _tmpLocationServicePercentFeeCash;
        if (_cursor.isNull(_cursorIndexOfLocationServicePercentFeeCash)) {
          _tmpLocationServicePercentFeeCash = null;
        } else {
          _tmpLocationServicePercentFeeCash = _cursor.getDouble(_cursorIndexOfLocationServicePercentFeeCash);
        }
        _result.setLocationServicePercentFeeCash(_tmpLocationServicePercentFeeCash);
        final Double _tmpLocationServiceFixedFeeCash;
        if (_cursor.isNull(_cursorIndexOfLocationServiceFixedFeeCash)) {
          _tmpLocationServiceFixedFeeCash = null;
        } else {
          _tmpLocationServiceFixedFeeCash = _cursor.getDouble(_cursorIndexOfLocationServiceFixedFeeCash);
        }
        _result.setLocationServiceFixedFeeCash(_tmpLocationServiceFixedFeeCash);
        final String _tmpTimeZoneInfoId;
        _tmpTimeZoneInfoId = _cursor.getString(_cursorIndexOfTimeZoneInfoId);
        _result.setTimeZoneInfoId(_tmpTimeZoneInfoId);
      } else {
        // No row for that virtual id gives null.
        _result = null;
      }
      return _result;
    } finally {
      // Resources are freed on every path, including when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the delivery restaurant whose virtualRestaurantId equals restaurantId, or null when
   * none matches. The collection counterpart matches the same parameter name against
   * physicalRestaurantId instead.
   */
  @Override
  public RestaurantDeliveryEntity getDeliveryRestaurantById(long restaurantId) {
    final String _sql = "SELECT * FROM restaurant_delivery WHERE virtualRestaurantId = ?";
    // Acquired with one argument slot, released in finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 receives restaurantId, compared against virtualRestaurantId.
    _statement.bindLong(_argIndex, restaurantId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 24 columns are resolved by name, in this table's own order.
      final int _cursorIndexOfVirtualRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualRestaurantId");
      final int _cursorIndexOfPhysicalRestaurantId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalRestaurantId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMenuVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "menuVersionNumber");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpen");
      final int _cursorIndexOfUserOutsideDeliveryZone = CursorUtil.getColumnIndexOrThrow(_cursor, "userOutsideDeliveryZone");
      final int _cursorIndexOfIsFreeDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeDelivery");
      final int _cursorIndexOfDeliveryNote = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNote");
      final int _cursorIndexOfGeneralRating = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRating");
      final int _cursorIndexOfGeneralRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "generalRatingCount");
      final int _cursorIndexOfDistanceKm = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceKm");
      final int _cursorIndexOfDistanceOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceOrder");
      final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "userRating");
      final int _cursorIndexOfUserRatingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingCount");
      final int _cursorIndexOfSkipToThisVirtualRestaurant = CursorUtil.getColumnIndexOrThrow(_cursor, "skipToThisVirtualRestaurant");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "menuUrl");
      final int _cursorIndexOfTimeZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneCode");
      final int _cursorIndexOfRequireCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "requireCustomerName");
      final int _cursorIndexOfVersionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "versionGuid");
      final int _cursorIndexOfHasConcessionStore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasConcessionStore");
      final int _cursorIndexOfIsoCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "isoCurrency");
      final int _cursorIndexOfCuisineTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "cuisineTypes");
      final int _cursorIndexOfTipsConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "tipsConfig");
      final RestaurantDeliveryEntity _result;
      // Only the first matching row is mapped, even if more match.
      if(_cursor.moveToFirst()) {
        final long _tmpVirtualRestaurantId;
        _tmpVirtualRestaurantId = _cursor.getLong(_cursorIndexOfVirtualRestaurantId);
        final long _tmpPhysicalRestaurantId;
        _tmpPhysicalRestaurantId = _cursor.getLong(_cursorIndexOfPhysicalRestaurantId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpMenuVersionNumber;
        _tmpMenuVersionNumber = _cursor.getLong(_cursorIndexOfMenuVersionNumber);
        final boolean _tmpIsOpen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpen);
        // The delivery flags decode as nonzero means true.
        _tmpIsOpen = _tmp != 0;
        final boolean _tmpUserOutsideDeliveryZone;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUserOutsideDeliveryZone);
        _tmpUserOutsideDeliveryZone = _tmp_1 != 0;
        final boolean _tmpIsFreeDelivery;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeDelivery);
        _tmpIsFreeDelivery = _tmp_2 != 0;
        final String _tmpDeliveryNote;
        _tmpDeliveryNote = _cursor.getString(_cursorIndexOfDeliveryNote);
        final Double _tmpGeneralRating;
        if (_cursor.isNull(_cursorIndexOfGeneralRating)) {
          _tmpGeneralRating = null;
        } else {
          _tmpGeneralRating = _cursor.getDouble(_cursorIndexOfGeneralRating);
        }
        final int _tmpGeneralRatingCount;
        _tmpGeneralRatingCount = _cursor.getInt(_cursorIndexOfGeneralRatingCount);
        final double _tmpDistanceKm;
        _tmpDistanceKm = _cursor.getDouble(_cursorIndexOfDistanceKm);
        final Integer _tmpDistanceOrder;
        if (_cursor.isNull(_cursorIndexOfDistanceOrder)) {
          _tmpDistanceOrder = null;
        } else {
          _tmpDistanceOrder = _cursor.getInt(_cursorIndexOfDistanceOrder);
        }
        final Double _tmpUserRating;
        if (_cursor.isNull(_cursorIndexOfUserRating)) {
          _tmpUserRating = null;
        } else {
          _tmpUserRating = _cursor.getDouble(_cursorIndexOfUserRating);
        }
        final int _tmpUserRatingCount;
        _tmpUserRatingCount = _cursor.getInt(_cursorIndexOfUserRatingCount);
        final boolean _tmpSkipToThisVirtualRestaurant;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSkipToThisVirtualRestaurant);
        _tmpSkipToThisVirtualRestaurant = _tmp_3 != 0;
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpMenuUrl;
        _tmpMenuUrl = _cursor.getString(_cursorIndexOfMenuUrl);
        final String _tmpTimeZoneCode;
        _tmpTimeZoneCode = _cursor.getString(_cursorIndexOfTimeZoneCode);
        final boolean _tmpRequireCustomerName;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRequireCustomerName);
        _tmpRequireCustomerName = _tmp_4 != 0;
        final String _tmpVersionGuid;
        _tmpVersionGuid = _cursor.getString(_cursorIndexOfVersionGuid);
        final Boolean _tmpHasConcessionStore;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfHasConcessionStore)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfHasConcessionStore);
        }
        if (_tmp_5 == null) {
          _tmpHasConcessionStore = null;
        } else {
          _tmpHasConcessionStore = _tmp_5 != 0;
        }
        final String _tmpIsoCurrency;
        _tmpIsoCurrency = _cursor.getString(_cursorIndexOfIsoCurrency);
        final ArrayList<Cuisine> _tmpCuisineTypes;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfCuisineTypes);
        // Stored cuisine text is converted back into the list here.
        _tmpCuisineTypes = __databaseTypeConverter.toCuisine(_tmp_6);
        final TipsConfig _tmpTipsConfig;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfTipsConfig);
        _tmpTipsConfig = __databaseTypeConverter.toTipsConfig(_tmp_7);
        // The same 24-argument constructor call as the list reads.
        _result = new RestaurantDeliveryEntity(_tmpVirtualRestaurantId,_tmpPhysicalRestaurantId,_tmpName,_tmpMenuVersionNumber,_tmpIsOpen,_tmpUserOutsideDeliveryZone,_tmpIsFreeDelivery,_tmpDeliveryNote,_tmpGeneralRating,_tmpGeneralRatingCount,_tmpDistanceKm,_tmpDistanceOrder,_tmpUserRating,_tmpUserRatingCount,_tmpSkipToThisVirtualRestaurant,_tmpMenuId,_tmpMenuUrl,_tmpTimeZoneCode,_tmpRequireCustomerName,_tmpVersionGuid,_tmpHasConcessionStore,_tmpIsoCurrency,_tmpCuisineTypes,_tmpTipsConfig);
      } else {
        // Returns null instead of throwing when the id is absent.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned, whatever the outcome.
      _cursor.close();
      _statement.release();
    }
  }
}
