/*
 * Sets up the SQLite storage behind AppDatabase: four restaurant tables (restaurant_delivery,
 * restaurant_collection and a details table for each), plus how they are created, dropped,
 * checked, watched and wiped. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks
 * build the tables on first open, drop them on destructive migration and compare the on-disk
 * layout with the expected one on every open. The helper itself comes from the configuration's
 * factory. createInvalidationTracker watches the same four tables so observers hear of writes, and
 * clearAllTables empties them in one transaction. getRestaurantDao builds a single
 * RestaurantDao_Impl on first use and hands that same instance to every later caller.
 */
package ie.welvitec.welvitec_android.model.data_base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The table names, column lists and identity hash below must all describe the same schema.
 * Changing one without the others makes the schema check in onValidateSchema fail when the
 * database is opened.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the DAO once it exists. It is volatile so the unlocked null check in getRestaurantDao
  // sees an instance fully published by another thread, and not a half-built one.
  private volatile RestaurantDao _restaurantDao;

  // Called by the base class while the database is set up. It returns the helper through which
  // every later connection is opened, so the callbacks defined here run on each open of the file
  // named in the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 given to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to choose between creating the tables, migrating or just opening.
    // The two hash strings passed after the delegate are the identity hash and the legacy hash
    // that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Runs only when the database file has no tables yet. Each statement uses IF NOT EXISTS, so
      // running it against a partly built file adds only the missing tables and leaves the
      // existing ones as they are.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by virtualRestaurantId alone, so storing a second row with the same virtual id
        // replaces or conflicts with the first one, depending on how the DAO inserts. Boolean-like
        // fields such as isOpen are stored as INTEGER, and the nullable columns (deliveryNote,
        // generalRating, distanceOrder and others) are the only ones without NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_delivery` (`virtualRestaurantId` INTEGER NOT NULL, `physicalRestaurantId` INTEGER NOT NULL, `name` TEXT NOT NULL, `menuVersionNumber` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL, `userOutsideDeliveryZone` INTEGER NOT NULL, `isFreeDelivery` INTEGER NOT NULL, `deliveryNote` TEXT, `generalRating` REAL, `generalRatingCount` INTEGER NOT NULL, `distanceKm` REAL NOT NULL, `distanceOrder` INTEGER, `userRating` REAL, `userRatingCount` INTEGER NOT NULL, `skipToThisVirtualRestaurant` INTEGER NOT NULL, `menuId` TEXT NOT NULL, `menuUrl` TEXT NOT NULL, `timeZoneCode` TEXT NOT NULL, `requireCustomerName` INTEGER NOT NULL, `versionGuid` TEXT NOT NULL, `hasConcessionStore` INTEGER, `isoCurrency` TEXT NOT NULL, `cuisineTypes` TEXT, `tipsConfig` TEXT NOT NULL, PRIMARY KEY(`virtualRestaurantId`))");
        // Unlike the delivery table, this one is keyed by physicalRestaurantId. Several rows may
        // therefore share one virtualRestaurantId, but never one physical id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_collection` (`physicalRestaurantId` INTEGER NOT NULL, `virtualRestaurantId` INTEGER NOT NULL, `virtualRestaurantName` TEXT NOT NULL, `physicalRestaurantName` TEXT NOT NULL, `distanceKm` REAL NOT NULL, `distanceOrder` INTEGER, `menuVersionNumber` INTEGER NOT NULL, `isOpen` INTEGER NOT NULL, `skipToThisPhysicalRestaurant` INTEGER NOT NULL, `generalRating` REAL, `generalRatingCount` INTEGER NOT NULL, `userRating` REAL, `userRatingCount` INTEGER NOT NULL, `menuId` TEXT NOT NULL, `menuUrl` TEXT NOT NULL, `timeZoneCode` TEXT NOT NULL, `requireCustomerName` INTEGER NOT NULL, `versionGuid` TEXT NOT NULL, `hasConcessionStore` INTEGER, `isoCurrency` TEXT NOT NULL, `cuisineTypes` TEXT, `tipsConfig` TEXT NOT NULL, PRIMARY KEY(`physicalRestaurantId`))");
        // id is an AUTOINCREMENT key, so SQLite hands out rising ids and does not reuse ids of
        // deleted rows. Every other column, the restaurant ids included, may be NULL. Nothing here
        // ties a row to restaurant_delivery, because no foreign key is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_delivery_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `virtualRestaurantId` INTEGER, `physicalRestaurantId` INTEGER, `deliveryType` INTEGER, `name` TEXT, `minOrder` REAL, `phoneNumber` TEXT, `displayPhoneNumber` TEXT, `open` INTEGER, `openTimeHour` INTEGER, `openTimeMinute` INTEGER, `openTimeMessage` TEXT, `acceptCardOrders` INTEGER, `acceptCashOrders` INTEGER, `menuMessage` TEXT, `pppImageUrl` TEXT, `chefNote` TEXT, `allowChefNotes` INTEGER, `allowVouchers` INTEGER, `deliveryFee` REAL, `physicalAddress` TEXT, `percentVat` REAL, `fixedVat` REAL, `percentVatCash` REAL, `fixedVatCash` REAL, `secondsUntilRestaurantOpens` INTEGER, `secondsUntilRestaurantCloses` INTEGER, `preorderTimes` TEXT, `preorderTimesRequireExplicitSelect` INTEGER, `pickupLocationType` TEXT, `allowPreOrdersAndTableService` INTEGER, `displayTax` INTEGER, `taxType` INTEGER, `latitude` REAL, `longitude` REAL, `tableServiceCategory` INTEGER, `deliveryFeeTaxAmount` REAL, `tipTaxRate` REAL, `pickupLocationOptions` TEXT, `locationServicePercentFeeCard` REAL, `locationServiceFixedFeeCard` REAL, `locationServicePercentFeeCash` REAL, `locationServiceFixedFeeCash` REAL, `timeZoneInfoId` TEXT)");
        // Has the same 44 columns as restaurant_delivery_details and keeps its own AUTOINCREMENT
        // sequence. Ids in the two details tables are counted separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `restaurant_collection_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `virtualRestaurantId` INTEGER, `physicalRestaurantId` INTEGER, `deliveryType` INTEGER, `name` TEXT, `minOrder` REAL, `phoneNumber` TEXT, `displayPhoneNumber` TEXT, `open` INTEGER, `openTimeHour` INTEGER, `openTimeMinute` INTEGER, `openTimeMessage` TEXT, `acceptCardOrders` INTEGER, `acceptCashOrders` INTEGER, `menuMessage` TEXT, `pppImageUrl` TEXT, `chefNote` TEXT, `allowChefNotes` INTEGER, `allowVouchers` INTEGER, `deliveryFee` REAL, `physicalAddress` TEXT, `percentVat` REAL, `fixedVat` REAL, `percentVatCash` REAL, `fixedVatCash` REAL, `secondsUntilRestaurantOpens` INTEGER, `secondsUntilRestaurantCloses` INTEGER, `preorderTimes` TEXT, `preorderTimesRequireExplicitSelect` INTEGER, `pickupLocationType` TEXT, `allowPreOrdersAndTableService` INTEGER, `displayTax` INTEGER, `taxType` INTEGER, `latitude` REAL, `longitude` REAL, `tableServiceCategory` INTEGER, `deliveryFeeTaxAmount` REAL, `tipTaxRate` REAL, `pickupLocationOptions` TEXT, `locationServicePercentFeeCard` REAL, `locationServiceFixedFeeCard` REAL, `locationServicePercentFeeCash` REAL, `locationServiceFixedFeeCash` REAL, `timeZoneInfoId` TEXT)");
        // room_master_table has a single row (id 42) that stores the identity hash of the schema.
        // On later opens RoomOpenHelper reads this row to detect whether the file was built from a
        // different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one row with id 42 rather than adding a second. The
        // hash written here matches the first hash argument passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05d8ae860014ef7beef46b757b792136')");
      }

      // Used when a version change has no migration path and destructive migration is allowed. All
      // four data tables are dropped, so every cached restaurant row is lost. room_master_table is
      // not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP ... IF EXISTS lets this run on a file where some tables were never created, without
        // throwing.
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_delivery`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_collection`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_delivery_details`");
        _db.execSQL("DROP TABLE IF EXISTS `restaurant_collection_details`");
        // mCallbacks comes from the base class and is null when no callbacks were registered,
        // which is why it is checked first.
        if (mCallbacks != null) {
          // The size is read once before the loop, and each callback is told of the destructive
          // migration in the order it was registered, after the tables are already gone.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file. Registered callbacks therefore see the
      // four tables already present and can seed them.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as in dropAllTables: with no callbacks registered, nothing runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation or migration and after the schema check.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class before anything else, so the tracker setup
        // and the callbacks below can go through the database object.
        mDatabase = _db;
        // Installs the change tracking for the tables listed in createInvalidationTracker. It runs
        // before user onOpen callbacks, so writes those callbacks make are already observed.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the connection and tracking are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. Removing FTS sync triggers keeps a migration from firing
      // them. None of the four tables created above is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called after creation or migration to prove the file matches the expected schema. Each
      // table's expected column map is compared with what TableInfo.read finds in the file. The
      // first table that differs stops the check with a failure result naming that table; later
      // tables are not examined.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 24 equals the number of columns put below. Each TableInfo.Column takes the
        // name, the SQL type, whether NOT NULL applies, the position in the primary key (0 means
        // not part of it), and no default value.
        final HashMap<String, TableInfo.Column> _columnsRestaurantDelivery = new HashMap<String, TableInfo.Column>(24);
        // Primary key position 1 marks virtualRestaurantId as the only key column, matching
        // PRIMARY KEY(virtualRestaurantId) in createAllTables.
        _columnsRestaurantDelivery.put("virtualRestaurantId", new TableInfo.Column("virtualRestaurantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("physicalRestaurantId", new TableInfo.Column("physicalRestaurantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("menuVersionNumber", new TableInfo.Column("menuVersionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("userOutsideDeliveryZone", new TableInfo.Column("userOutsideDeliveryZone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("isFreeDelivery", new TableInfo.Column("isFreeDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here means the column may hold NULL. It must agree with the missing NOT NULL on
        // deliveryNote in the CREATE statement, or the comparison below fails.
        _columnsRestaurantDelivery.put("deliveryNote", new TableInfo.Column("deliveryNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("generalRating", new TableInfo.Column("generalRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("generalRatingCount", new TableInfo.Column("generalRatingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("distanceKm", new TableInfo.Column("distanceKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("distanceOrder", new TableInfo.Column("distanceOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("userRating", new TableInfo.Column("userRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("userRatingCount", new TableInfo.Column("userRatingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("skipToThisVirtualRestaurant", new TableInfo.Column("skipToThisVirtualRestaurant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("menuId", new TableInfo.Column("menuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("menuUrl", new TableInfo.Column("menuUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("timeZoneCode", new TableInfo.Column("timeZoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("requireCustomerName", new TableInfo.Column("requireCustomerName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("versionGuid", new TableInfo.Column("versionGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("hasConcessionStore", new TableInfo.Column("hasConcessionStore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("isoCurrency", new TableInfo.Column("isoCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("cuisineTypes", new TableInfo.Column("cuisineTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDelivery.put("tipsConfig", new TableInfo.Column("tipsConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index added to the file by hand would make
        // the stored layout differ from this one.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantDelivery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantDelivery = new HashSet<TableInfo.Index>(0);
        // The expected description of restaurant_delivery, built only from the maps above.
        final TableInfo _infoRestaurantDelivery = new TableInfo("restaurant_delivery", _columnsRestaurantDelivery, _foreignKeysRestaurantDelivery, _indicesRestaurantDelivery);
        // Reads the real columns, foreign keys and indices of the table from the open file.
        final TableInfo _existingRestaurantDelivery = TableInfo.read(_db, "restaurant_delivery");
        // Worked case: if the file's restaurant_delivery lacks tipsConfig, the read info has 23
        // columns against 24 expected. equals is then false and the method returns a failure
        // before looking at any other table.
        if (! _infoRestaurantDelivery.equals(_existingRestaurantDelivery)) {
          // The message names the table and its entity class and prints both layouts, so the
          // differing column can be spotted by comparing the Expected and Found parts.
          return new RoomOpenHelper.ValidationResult(false, "restaurant_delivery(ie.welvitec.welvitec_android.model.data_base.RestaurantDeliveryEntity).\n"
                  + " Expected:\n" + _infoRestaurantDelivery + "\n"
                  + " Found:\n" + _existingRestaurantDelivery);
        }
        // Capacity 22 matches the 22 column entries that follow for restaurant_collection.
        final HashMap<String, TableInfo.Column> _columnsRestaurantCollection = new HashMap<String, TableInfo.Column>(22);
        // physicalRestaurantId carries key position 1 here, mirroring PRIMARY
        // KEY(physicalRestaurantId) in createAllTables. virtualRestaurantId below is an ordinary
        // NOT NULL column.
        _columnsRestaurantCollection.put("physicalRestaurantId", new TableInfo.Column("physicalRestaurantId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("virtualRestaurantId", new TableInfo.Column("virtualRestaurantId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("virtualRestaurantName", new TableInfo.Column("virtualRestaurantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("physicalRestaurantName", new TableInfo.Column("physicalRestaurantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("distanceKm", new TableInfo.Column("distanceKm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("distanceOrder", new TableInfo.Column("distanceOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("menuVersionNumber", new TableInfo.Column("menuVersionNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("isOpen", new TableInfo.Column("isOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("skipToThisPhysicalRestaurant", new TableInfo.Column("skipToThisPhysicalRestaurant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("generalRating", new TableInfo.Column("generalRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("generalRatingCount", new TableInfo.Column("generalRatingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("userRating", new TableInfo.Column("userRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("userRatingCount", new TableInfo.Column("userRatingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("menuId", new TableInfo.Column("menuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("menuUrl", new TableInfo.Column("menuUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("timeZoneCode", new TableInfo.Column("timeZoneCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("requireCustomerName", new TableInfo.Column("requireCustomerName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("versionGuid", new TableInfo.Column("versionGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("hasConcessionStore", new TableInfo.Column("hasConcessionStore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("isoCurrency", new TableInfo.Column("isoCurrency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("cuisineTypes", new TableInfo.Column("cuisineTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollection.put("tipsConfig", new TableInfo.Column("tipsConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As with restaurant_delivery, the expected layout has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantCollection = new TableInfo("restaurant_collection", _columnsRestaurantCollection, _foreignKeysRestaurantCollection, _indicesRestaurantCollection);
        // Reached only if restaurant_delivery matched. Failures are reported one table at a time,
        // in this order.
        final TableInfo _existingRestaurantCollection = TableInfo.read(_db, "restaurant_collection");
        if (! _infoRestaurantCollection.equals(_existingRestaurantCollection)) {
          // Same message layout as above, naming restaurant_collection and its entity class.
          return new RoomOpenHelper.ValidationResult(false, "restaurant_collection(ie.welvitec.welvitec_android.model.data_base.RestaurantCollectionEntity).\n"
                  + " Expected:\n" + _infoRestaurantCollection + "\n"
                  + " Found:\n" + _existingRestaurantCollection);
        }
        // Capacity 44 matches the 44 column entries for restaurant_delivery_details, id included.
        final HashMap<String, TableInfo.Column> _columnsRestaurantDeliveryDetails = new HashMap<String, TableInfo.Column>(44);
        // id is the primary key yet marked nullable. The CREATE statement declares it as INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL, and this flag has to match what
        // TableInfo.read reports for that definition.
        _columnsRestaurantDeliveryDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // From here on every column is nullable, matching the CREATE statement, where no column of
        // this table carries NOT NULL.
        _columnsRestaurantDeliveryDetails.put("virtualRestaurantId", new TableInfo.Column("virtualRestaurantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("physicalRestaurantId", new TableInfo.Column("physicalRestaurantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("deliveryType", new TableInfo.Column("deliveryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("minOrder", new TableInfo.Column("minOrder", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("displayPhoneNumber", new TableInfo.Column("displayPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("open", new TableInfo.Column("open", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("openTimeHour", new TableInfo.Column("openTimeHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("openTimeMinute", new TableInfo.Column("openTimeMinute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("openTimeMessage", new TableInfo.Column("openTimeMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("acceptCardOrders", new TableInfo.Column("acceptCardOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("acceptCashOrders", new TableInfo.Column("acceptCashOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("menuMessage", new TableInfo.Column("menuMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("pppImageUrl", new TableInfo.Column("pppImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("chefNote", new TableInfo.Column("chefNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("allowChefNotes", new TableInfo.Column("allowChefNotes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("allowVouchers", new TableInfo.Column("allowVouchers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("deliveryFee", new TableInfo.Column("deliveryFee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("physicalAddress", new TableInfo.Column("physicalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("percentVat", new TableInfo.Column("percentVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("fixedVat", new TableInfo.Column("fixedVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("percentVatCash", new TableInfo.Column("percentVatCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("fixedVatCash", new TableInfo.Column("fixedVatCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("secondsUntilRestaurantOpens", new TableInfo.Column("secondsUntilRestaurantOpens", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("secondsUntilRestaurantCloses", new TableInfo.Column("secondsUntilRestaurantCloses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("preorderTimes", new TableInfo.Column("preorderTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("preorderTimesRequireExplicitSelect", new TableInfo.Column("preorderTimesRequireExplicitSelect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("pickupLocationType", new TableInfo.Column("pickupLocationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("allowPreOrdersAndTableService", new TableInfo.Column("allowPreOrdersAndTableService", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("displayTax", new TableInfo.Column("displayTax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("taxType", new TableInfo.Column("taxType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("tableServiceCategory", new TableInfo.Column("tableServiceCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("deliveryFeeTaxAmount", new TableInfo.Column("deliveryFeeTaxAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("tipTaxRate", new TableInfo.Column("tipTaxRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("pickupLocationOptions", new TableInfo.Column("pickupLocationOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("locationServicePercentFeeCard", new TableInfo.Column("locationServicePercentFeeCard", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("locationServiceFixedFeeCard", new TableInfo.Column("locationServiceFixedFeeCard", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("locationServicePercentFeeCash", new TableInfo.Column("locationServicePercentFeeCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("locationServiceFixedFeeCash", new TableInfo.Column("locationServiceFixedFeeCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantDeliveryDetails.put("timeZoneInfoId", new TableInfo.Column("timeZoneInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for restaurant_delivery_details.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantDeliveryDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantDeliveryDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantDeliveryDetails = new TableInfo("restaurant_delivery_details", _columnsRestaurantDeliveryDetails, _foreignKeysRestaurantDeliveryDetails, _indicesRestaurantDeliveryDetails);
        // Reached only when both restaurant tables matched.
        final TableInfo _existingRestaurantDeliveryDetails = TableInfo.read(_db, "restaurant_delivery_details");
        if (! _infoRestaurantDeliveryDetails.equals(_existingRestaurantDeliveryDetails)) {
          // Failure message for the delivery details table, built the same way as the others.
          return new RoomOpenHelper.ValidationResult(false, "restaurant_delivery_details(ie.welvitec.welvitec_android.model.data_base.RestaurantDeliveryDetailsEntity).\n"
                  + " Expected:\n" + _infoRestaurantDeliveryDetails + "\n"
                  + " Found:\n" + _existingRestaurantDeliveryDetails);
        }
        // Uses the same 44 column definitions as restaurant_delivery_details. A column added to
        // one details table must be added to both the CREATE statement and this map for that
        // table, or only that table fails.
        final HashMap<String, TableInfo.Column> _columnsRestaurantCollectionDetails = new HashMap<String, TableInfo.Column>(44);
        _columnsRestaurantCollectionDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("virtualRestaurantId", new TableInfo.Column("virtualRestaurantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("physicalRestaurantId", new TableInfo.Column("physicalRestaurantId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("deliveryType", new TableInfo.Column("deliveryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("minOrder", new TableInfo.Column("minOrder", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("displayPhoneNumber", new TableInfo.Column("displayPhoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("open", new TableInfo.Column("open", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("openTimeHour", new TableInfo.Column("openTimeHour", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("openTimeMinute", new TableInfo.Column("openTimeMinute", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("openTimeMessage", new TableInfo.Column("openTimeMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("acceptCardOrders", new TableInfo.Column("acceptCardOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("acceptCashOrders", new TableInfo.Column("acceptCashOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("menuMessage", new TableInfo.Column("menuMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("pppImageUrl", new TableInfo.Column("pppImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("chefNote", new TableInfo.Column("chefNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("allowChefNotes", new TableInfo.Column("allowChefNotes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("allowVouchers", new TableInfo.Column("allowVouchers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("deliveryFee", new TableInfo.Column("deliveryFee", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("physicalAddress", new TableInfo.Column("physicalAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("percentVat", new TableInfo.Column("percentVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("fixedVat", new TableInfo.Column("fixedVat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("percentVatCash", new TableInfo.Column("percentVatCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("fixedVatCash", new TableInfo.Column("fixedVatCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("secondsUntilRestaurantOpens", new TableInfo.Column("secondsUntilRestaurantOpens", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("secondsUntilRestaurantCloses", new TableInfo.Column("secondsUntilRestaurantCloses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("preorderTimes", new TableInfo.Column("preorderTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("preorderTimesRequireExplicitSelect", new TableInfo.Column("preorderTimesRequireExplicitSelect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("pickupLocationType", new TableInfo.Column("pickupLocationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("allowPreOrdersAndTableService", new TableInfo.Column("allowPreOrdersAndTableService", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("displayTax", new TableInfo.Column("displayTax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("taxType", new TableInfo.Column("taxType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("tableServiceCategory", new TableInfo.Column("tableServiceCategory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("deliveryFeeTaxAmount", new TableInfo.Column("deliveryFeeTaxAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("tipTaxRate", new TableInfo.Column("tipTaxRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("pickupLocationOptions", new TableInfo.Column("pickupLocationOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("locationServicePercentFeeCard", new TableInfo.Column("locationServicePercentFeeCard", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("locationServiceFixedFeeCard", new TableInfo.Column("locationServiceFixedFeeCard", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("locationServicePercentFeeCash", new TableInfo.Column("locationServicePercentFeeCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("locationServiceFixedFeeCash", new TableInfo.Column("locationServiceFixedFeeCash", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRestaurantCollectionDetails.put("timeZoneInfoId", new TableInfo.Column("timeZoneInfoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for restaurant_collection_details.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRestaurantCollectionDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRestaurantCollectionDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRestaurantCollectionDetails = new TableInfo("restaurant_collection_details", _columnsRestaurantCollectionDetails, _foreignKeysRestaurantCollectionDetails, _indicesRestaurantCollectionDetails);
        // Last of the four reads. It is reached only when the three earlier tables matched.
        final TableInfo _existingRestaurantCollectionDetails = TableInfo.read(_db, "restaurant_collection_details");
        if (! _infoRestaurantCollectionDetails.equals(_existingRestaurantCollectionDetails)) {
          // Failure message for the collection details table, naming its entity class.
          return new RoomOpenHelper.ValidationResult(false, "restaurant_collection_details(ie.welvitec.welvitec_android.model.data_base.RestaurantCollectionDetailsEntity).\n"
                  + " Expected:\n" + _infoRestaurantCollectionDetails + "\n"
                  + " Found:\n" + _existingRestaurantCollectionDetails);
        }
        // All four tables matched, so the check passes with no message. room_master_table is not
        // part of this comparison.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to run after a migration, so this is left empty. The matching onPreMigrate
      // only removes FTS sync triggers.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "05d8ae860014ef7beef46b757b792136", "593e28e4be82bf9c5f89269d14d3d609");
    // The helper configuration carries the app context, the database file name from the
    // configuration and the callback built above. The callback is what links the file's lifecycle
    // to the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the concrete SQLite helper. This method only
    // supplies its name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes should notify observers, such as queries that re-run when data
  // changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty, with capacity 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // All four data tables are watched. A table created later but missing from this list would not
    // trigger change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "restaurant_delivery","restaurant_collection","restaurant_delivery_details","restaurant_collection_details");
  }

  // Deletes every row from all four data tables while keeping their structure. The tables stay in
  // place and room_master_table is not touched.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block on disk work.
    super.assertNotMainThread();
    // Takes the writable connection from the open helper created in createOpenHelper. This opens
    // the database if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The finally block always ends the transaction, even when a DELETE throws, so the connection
    // is not left inside an open transaction.
    try {
      // The four deletes share one transaction, so they are kept together or rolled back together.
      super.beginTransaction();
      // A DELETE without WHERE removes every row. It does not reset the AUTOINCREMENT counters of
      // the details tables, so new rows there keep counting up from the old highest id.
      _db.execSQL("DELETE FROM `restaurant_delivery`");
      _db.execSQL("DELETE FROM `restaurant_collection`");
      _db.execSQL("DELETE FROM `restaurant_delivery_details`");
      _db.execSQL("DELETE FROM `restaurant_collection_details`");
      // Marks the transaction for commit. If any DELETE above threw, this line is skipped and
      // endTransaction rolls all four deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached, and otherwise rolls back.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main file. The returned
      // cursor is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already holds an outer
      // transaction, compaction is skipped and only the deletes and checkpoint happen.
      if (!_db.inTransaction()) {
        // Rebuilds the file to reclaim the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one RestaurantDao_Impl per database instance, built on first use.
  @Override
  public RestaurantDao getRestaurantDao() {
    // Fast path: after the first creation, callers get the cached DAO without taking the lock.
    if (_restaurantDao != null) {
      return _restaurantDao;
    } else {
      // Locking on this instance lets only one thread build the DAO.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // unlocked check and entering this block. Worked case: two threads both see null, and the
        // first to lock builds the DAO. The second then finds it set and returns that same
        // instance.
        if(_restaurantDao == null) {
          // The DAO receives this database, so its queries run on the connection and tracker set
          // up above.
          _restaurantDao = new RestaurantDao_Impl(this);
        }
        // Returned inside the lock so the caller gets the instance that was just set or found.
        return _restaurantDao;
      }
    }
  }
}
