/*
 * Converts restaurant data between three layers: server summaries become database entities
 * (toRestaurantEntity), entities become the Restaurant model (toRestaurant), and RestaurantDetails
 * is written back into pickup or delivery details entities. The pickup (collection) path and the
 * delivery path run side by side and differ mainly in which ids, names and flags they copy. Nested
 * data is handed off along the way: toRestaurant converts its details through toRestaurantDetails
 * and its tips through toRestaurantTipsConfig, and server tips pass through toTipsConfig first.
 * Every function builds a new target object and holds no state of its own, so these calls can run
 * in any order.
 */
package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.dao.model.CuisineType
import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem
import ie.welvitec.welvitec_android.dao.model.RestaurantTipsConfig
import ie.welvitec.welvitec_android.model.data_base.Cuisine
import ie.welvitec.welvitec_android.model.data_base.RestaurantCollectionDetailsEntity
import ie.welvitec.welvitec_android.model.data_base.RestaurantCollectionEntity
import ie.welvitec.welvitec_android.model.data_base.RestaurantDeliveryDetailsEntity
import ie.welvitec.welvitec_android.model.data_base.RestaurantDeliveryEntity
import ie.welvitec.welvitec_android.model.data_base.RestaurantDetailsEntity
import ie.welvitec.welvitec_android.model.data_base.TipItem
import ie.welvitec.welvitec_android.model.data_base.TipsConfig
import ie.welvitec.welvitec_android.model.net.restaurant.DeliveryRestaurantSummary
import ie.welvitec.welvitec_android.model.net.restaurant.PickupRestaurantSummary
import ie.welvitec.welvitec_android.model.net.restaurant.TipsConfigServerModel

/**
 * Builds a pickup Restaurant from a stored collection entity. The id is taken from
 * physicalRestaurantId, so pickup restaurants are keyed by their physical restaurant. The delivery
 * variant below does not set id at all.
 */
fun RestaurantCollectionEntity.toRestaurant(): Restaurant {
    val restaurant = Restaurant()
    restaurant.id = this.physicalRestaurantId
    restaurant.virtualRestaurantId = this.virtualRestaurantId
    restaurant.physicalRestaurantId = this.physicalRestaurantId
    restaurant.virtualRestaurantName = this.virtualRestaurantName
    // The normalized names are plain lowercase copies of the display names, for example "Green
    // Bowl" becomes "green bowl". They are kept in step with the original names here, so any code
    // that sets a name elsewhere must also set its normalized twin.
    restaurant.virtualRestaurantNameNormalized = this.virtualRestaurantName.toLowerCase()
    restaurant.physicalRestaurantName = this.physicalRestaurantName
    restaurant.physicalRestaurantNameNormalized = this.physicalRestaurantName.toLowerCase()
    restaurant.open = this.isOpen
    restaurant.generalRating = this.generalRating
    restaurant.generalRatingCount = this.generalRatingCount
    restaurant.distanceKm = this.distanceKm
    // The entity keeps the ordering value as distanceOrder, and the model reads it back as
    // displayOrder.
    restaurant.displayOrder = this.distanceOrder
    restaurant.userRating = this.userRating
    restaurant.userRatingCount = this.userRatingCount
    restaurant.skipToThisPhysicalRestaurant = this.skipToThisPhysicalRestaurant
    restaurant.menuId = this.menuId
    restaurant.menuUrl = this.menuUrl
    // A null cuisine list stays null rather than becoming empty. Otherwise each stored Cuisine
    // becomes a CuisineType with the same id and name, in the same order.
    restaurant.cuisineTypes = cuisineTypes?.map { cuisine -> CuisineType(cuisine.id, cuisine.name) }
    // Every Restaurant built here is flagged as a pickup restaurant. The delivery conversion
    // passes false, so this flag is the only thing that tells the two kinds apart once they are
    // mixed in one list.
    restaurant.setIsPickupType(true)
    restaurant.menuVersionNumber = this.menuVersionNumber
    restaurant.timeZoneCode = this.timeZoneCode
    restaurant.requireCustomerName = this.requireCustomerName
    restaurant.versionGuid = this.versionGuid
    restaurant.hasConcessionStore = this.hasConcessionStore
    restaurant.isoCurrency = this.isoCurrency
    // The details field may be null, and toRestaurantDetails accepts a nullable receiver, so a
    // restaurant whose details have not been stored yet gets null details instead of throwing.
    restaurant.details = details.toRestaurantDetails()
    // Entities built by toRestaurantEntity store TipsConfig.EMPTY when the server sent no tips,
    // which is what lets this call be made without a null check.
    restaurant.tipsConfig = this.tipsConfig.toRestaurantTipsConfig()
    return restaurant
}

/**
 * Copies a stored details entity into a RestaurantDetails field by field and returns null when the
 * receiver is null. Both toRestaurant functions call it. Its field list mirrors
 * toCollectionDetailsEntity and toDeliveryDetailsEntity, so a new details field has to be added in
 * all three to survive a save and load.
 */
fun RestaurantDetailsEntity?.toRestaurantDetails(): RestaurantDetails? {
    // let is inline, so the return inside it leaves toRestaurantDetails itself with the filled
    // object. The null case falls through ?.let as null.
    return this?.let {
        val restaurantDetails = RestaurantDetails()
        restaurantDetails.virtualRestaurantId = this.virtualRestaurantId
        restaurantDetails.physicalRestaurantId = this.physicalRestaurantId
        restaurantDetails.deliveryType = this.deliveryType
        restaurantDetails.name = this.name
        restaurantDetails.minOrder = this.minOrder
        restaurantDetails.phoneNumber = this.phoneNumber
        restaurantDetails.displayPhoneNumber = this.displayPhoneNumber
        restaurantDetails.open = this.open
        restaurantDetails.openTimeHour = this.openTimeHour
        restaurantDetails.openTimeMinute = this.openTimeMinute
        restaurantDetails.openTimeMessage = this.openTimeMessage
        restaurantDetails.acceptCardOrders = this.acceptCardOrders
        restaurantDetails.acceptCashOrders = this.acceptCashOrders
        restaurantDetails.menuMessage = this.menuMessage
        restaurantDetails.pppImageUrl = this.pppImageUrl
        restaurantDetails.chefNote = this.chefNote
        restaurantDetails.allowChefNotes = this.allowChefNotes
        restaurantDetails.allowVouchers = this.allowVouchers
        restaurantDetails.deliveryFee = this.deliveryFee
        restaurantDetails.physicalAddress = this.physicalAddress
        restaurantDetails.percentVat = this.percentVat
        restaurantDetails.fixedVat = this.fixedVat
        restaurantDetails.percentVatCash = this.percentVatCash
        restaurantDetails.fixedVatCash = this.fixedVatCash
        restaurantDetails.secondsUntilRestaurantOpens = this.secondsUntilRestaurantOpens
        restaurantDetails.secondsUntilRestaurantCloses = this.secondsUntilRestaurantCloses
        // preorderTimes and pickupLocationOptions are assigned, not rebuilt, so the model gets the
        // same values the entity holds.
        restaurantDetails.preorderTimes = this.preorderTimes
        restaurantDetails.preorderTimesRequireExplicitSelect = this.preorderTimesRequireExplicitSelect
        restaurantDetails.pickupLocationType = this.pickupLocationType
        restaurantDetails.allowPreOrdersAndTableService = this.allowPreOrdersAndTableService
        restaurantDetails.displayTax = this.displayTax
        restaurantDetails.taxType = this.taxType
        restaurantDetails.latitude = this.latitude
        restaurantDetails.longitude = this.longitude
        restaurantDetails.tableServiceCategory = this.tableServiceCategory
        restaurantDetails.deliveryFeeTaxAmount = this.deliveryFeeTaxAmount
        restaurantDetails.tipTaxRate = this.tipTaxRate
        restaurantDetails.pickupLocationOptions = this.pickupLocationOptions
        restaurantDetails.locationServicePercentFeeCard = this.locationServicePercentFeeCard
        restaurantDetails.locationServiceFixedFeeCard = this.locationServiceFixedFeeCard
        restaurantDetails.locationServicePercentFeeCash = this.locationServicePercentFeeCash
        restaurantDetails.locationServiceFixedFeeCash = this.locationServiceFixedFeeCash
        restaurantDetails.timeZoneInfoId = this.timeZoneInfoId
        return restaurantDetails
    }
}

/**
 * Builds a delivery Restaurant from a stored delivery entity. A delivery entity carries only one
 * name, so it fills both the virtual and the physical name. Only the virtual normalized name is
 * derived here; id and physicalRestaurantNameNormalized stay at whatever Restaurant() starts with.
 */
fun RestaurantDeliveryEntity.toRestaurant(): Restaurant {
    val restaurant = Restaurant()
    restaurant.virtualRestaurantId = this.virtualRestaurantId
    restaurant.physicalRestaurantId = this.physicalRestaurantId
    restaurant.virtualRestaurantName = this.name
    restaurant.virtualRestaurantNameNormalized = this.name.toLowerCase()
    restaurant.physicalRestaurantName = this.name
    restaurant.open = this.isOpen
    // userOutsideDeliveryZone, freeDelivery and deliveryNote are set only on this delivery path.
    // The pickup conversion leaves them at their defaults.
    restaurant.userOutsideDeliveryZone = this.userOutsideDeliveryZone
    restaurant.freeDelivery = this.isFreeDelivery
    restaurant.deliveryNote = this.deliveryNote
    restaurant.generalRating = this.generalRating
    restaurant.generalRatingCount = this.generalRatingCount
    restaurant.distanceKm = this.distanceKm
    restaurant.displayOrder = this.distanceOrder
    restaurant.userRating = this.userRating
    restaurant.userRatingCount = this.userRatingCount
    // Delivery uses the virtual-restaurant skip flag, where pickup uses the physical one, matching
    // which id each path treats as primary.
    restaurant.skipToThisVirtualRestaurant = this.skipToThisVirtualRestaurant
    restaurant.menuId = this.menuId
    restaurant.menuUrl = this.menuUrl
    restaurant.cuisineTypes = cuisineTypes?.map { cuisine -> CuisineType(cuisine.id, cuisine.name) }
    restaurant.setIsPickupType(false)
    restaurant.menuVersionNumber = this.menuVersionNumber
    restaurant.timeZoneCode = this.timeZoneCode
    restaurant.requireCustomerName = this.requireCustomerName
    restaurant.versionGuid = this.versionGuid
    restaurant.hasConcessionStore = this.hasConcessionStore
    restaurant.isoCurrency = this.isoCurrency
    restaurant.details = this.details.toRestaurantDetails()
    restaurant.tipsConfig = this.tipsConfig.toRestaurantTipsConfig()
    return restaurant
}

/**
 * Turns a server delivery summary into the entity that is stored. The constructor is called with
 * positional arguments, so this list must follow the parameter order of RestaurantDeliveryEntity
 * exactly. Its order is not the same as the pickup one below, and if two neighbouring values of
 * the same type are swapped, the code still compiles but the stored data is wrong.
 */
fun DeliveryRestaurantSummary.toRestaurantEntity(): RestaurantDeliveryEntity {
    // cuisineTypes is mapped without a null check. Each server cuisine is reduced to a Cuisine
    // holding only its id and name.
    val cuisineEntitiesList: List<Cuisine> = this.cuisineTypes.map { cuisineServerModel ->
        Cuisine(cuisineServerModel.id, cuisineServerModel.name)
    }

    // The summary's displayOrder is stored in this slot and comes back through the entity's
    // distanceOrder in toRestaurant. The cuisine list is passed as a new ArrayList built from the
    // mapped list.
    return RestaurantDeliveryEntity(
        virtualRestaurantId,
        physicalRestaurantId,
        name,
        menuVersionNumber,
        isOpen,
        userOutsideDeliveryZone,
        isFreeDelivery,
        deliveryNote,
        generalRating,
        generalRatingCount,
        distanceKm,
        displayOrder,
        userRating,
        userRatingCount,
        skipToThisVirtualRestaurant,
        menuId,
        menuUrl,
        timeZoneCode,
        requireCustomerName,
        versionGuid,
        isHasConcessionStore,
        isoCurrency,
        ArrayList(cuisineEntitiesList),
        tipsConfig?.toTipsConfig() ?: TipsConfig.EMPTY
    )
}

/**
 * Turns a server pickup summary into a collection entity. Unlike the delivery entity, it keeps the
 * virtual and physical names separately and puts physicalRestaurantId first. It also calls the
 * constructor with positional arguments, so the argument order must match
 * RestaurantCollectionEntity.
 */
fun PickupRestaurantSummary.toRestaurantEntity(): RestaurantCollectionEntity {
    val cuisineEntitiesList: List<Cuisine> = this.cuisineTypes.map { cuisineServerModel ->
        Cuisine(cuisineServerModel.id, cuisineServerModel.name)
    }

    // If two neighbouring arguments of the same type are swapped here, for example the two
    // restaurant ids, the code still compiles but silently stores the ids in each other's place.
    return RestaurantCollectionEntity(
        physicalRestaurantId,
        virtualRestaurantId,
        virtualRestaurantName,
        physicalRestaurantName,
        distanceKm,
        displayOrder,
        menuVersionNumber,
        isOpen,
        skipToThisPhysicalRestaurant,
        generalRating,
        generalRatingCount,
        userRating,
        userRatingCount,
        menuId,
        menuUrl,
        timeZoneCode,
        requireCustomerName,
        versionGuid,
        isHasConcessionStore,
        isoCurrency,
        ArrayList(cuisineEntitiesList),
        tipsConfig?.toTipsConfig() ?: TipsConfig.EMPTY
    )
}

/**
 * Writes a RestaurantDetails into a new collection details entity, copying the same fields that
 * toRestaurantDetails reads. A field that is copied in only one direction is lost the next time
 * the details are saved and loaded.
 */
fun RestaurantDetails.toCollectionDetailsEntity(): RestaurantCollectionDetailsEntity {
    val restaurantDetailsCollectionEntity = RestaurantCollectionDetailsEntity()
    restaurantDetailsCollectionEntity.virtualRestaurantId = this.virtualRestaurantId
    restaurantDetailsCollectionEntity.physicalRestaurantId = this.physicalRestaurantId
    restaurantDetailsCollectionEntity.deliveryType = this.deliveryType
    restaurantDetailsCollectionEntity.name = this.name
    restaurantDetailsCollectionEntity.minOrder = this.minOrder
    restaurantDetailsCollectionEntity.phoneNumber = this.phoneNumber
    restaurantDetailsCollectionEntity.displayPhoneNumber = this.displayPhoneNumber
    restaurantDetailsCollectionEntity.open = this.open
    restaurantDetailsCollectionEntity.openTimeHour = this.openTimeHour
    restaurantDetailsCollectionEntity.openTimeMinute = this.openTimeMinute
    restaurantDetailsCollectionEntity.openTimeMessage = this.openTimeMessage
    restaurantDetailsCollectionEntity.acceptCardOrders = this.acceptCardOrders
    restaurantDetailsCollectionEntity.acceptCashOrders = this.acceptCashOrders
    restaurantDetailsCollectionEntity.menuMessage = this.menuMessage
    restaurantDetailsCollectionEntity.pppImageUrl = this.pppImageUrl
    restaurantDetailsCollectionEntity.chefNote = this.chefNote
    restaurantDetailsCollectionEntity.allowChefNotes = this.allowChefNotes
    restaurantDetailsCollectionEntity.allowVouchers = this.allowVouchers
    restaurantDetailsCollectionEntity.deliveryFee = this.deliveryFee
    restaurantDetailsCollectionEntity.physicalAddress = this.physicalAddress
    restaurantDetailsCollectionEntity.percentVat = this.percentVat
    restaurantDetailsCollectionEntity.fixedVat = this.fixedVat
    restaurantDetailsCollectionEntity.percentVatCash = this.percentVatCash
    restaurantDetailsCollectionEntity.fixedVatCash = this.fixedVatCash
    restaurantDetailsCollectionEntity.secondsUntilRestaurantOpens = this.secondsUntilRestaurantOpens
    restaurantDetailsCollectionEntity.secondsUntilRestaurantCloses = this.secondsUntilRestaurantCloses
    restaurantDetailsCollectionEntity.preorderTimes = this.preorderTimes
    restaurantDetailsCollectionEntity.preorderTimesRequireExplicitSelect = this.preorderTimesRequireExplicitSelect
    restaurantDetailsCollectionEntity.pickupLocationType = this.pickupLocationType
    restaurantDetailsCollectionEntity.allowPreOrdersAndTableService = this.allowPreOrdersAndTableService
    restaurantDetailsCollectionEntity.displayTax = this.displayTax
    restaurantDetailsCollectionEntity.taxType = this.taxType
    restaurantDetailsCollectionEntity.latitude = this.latitude
    restaurantDetailsCollectionEntity.longitude = this.longitude
    restaurantDetailsCollectionEntity.tableServiceCategory = this.tableServiceCategory
    restaurantDetailsCollectionEntity.deliveryFeeTaxAmount = this.deliveryFeeTaxAmount
    restaurantDetailsCollectionEntity.tipTaxRate = this.tipTaxRate
    restaurantDetailsCollectionEntity.pickupLocationOptions = this.pickupLocationOptions
    restaurantDetailsCollectionEntity.locationServicePercentFeeCard = this.locationServicePercentFeeCard
    restaurantDetailsCollectionEntity.locationServiceFixedFeeCard = this.locationServiceFixedFeeCard
    restaurantDetailsCollectionEntity.locationServicePercentFeeCash = this.locationServicePercentFeeCash
    restaurantDetailsCollectionEntity.locationServiceFixedFeeCash = this.locationServiceFixedFeeCash
    restaurantDetailsCollectionEntity.timeZoneInfoId = this.timeZoneInfoId
    return restaurantDetailsCollectionEntity
}

/**
 * Builds the same field-by-field copy as toCollectionDetailsEntity but targets
 * RestaurantDeliveryDetailsEntity. The local variable keeps the collection name even though it
 * holds a delivery entity.
 */
fun RestaurantDetails.toDeliveryDetailsEntity(): RestaurantDeliveryDetailsEntity {
    val restaurantDetailsCollectionEntity = RestaurantDeliveryDetailsEntity()
    restaurantDetailsCollectionEntity.virtualRestaurantId = this.virtualRestaurantId
    restaurantDetailsCollectionEntity.physicalRestaurantId = this.physicalRestaurantId
    restaurantDetailsCollectionEntity.deliveryType = this.deliveryType
    restaurantDetailsCollectionEntity.name = this.name
    restaurantDetailsCollectionEntity.minOrder = this.minOrder
    restaurantDetailsCollectionEntity.phoneNumber = this.phoneNumber
    restaurantDetailsCollectionEntity.displayPhoneNumber = this.displayPhoneNumber
    restaurantDetailsCollectionEntity.open = this.open
    restaurantDetailsCollectionEntity.openTimeHour = this.openTimeHour
    restaurantDetailsCollectionEntity.openTimeMinute = this.openTimeMinute
    restaurantDetailsCollectionEntity.openTimeMessage = this.openTimeMessage
    restaurantDetailsCollectionEntity.acceptCardOrders = this.acceptCardOrders
    restaurantDetailsCollectionEntity.acceptCashOrders = this.acceptCashOrders
    restaurantDetailsCollectionEntity.menuMessage = this.menuMessage
    restaurantDetailsCollectionEntity.pppImageUrl = this.pppImageUrl
    restaurantDetailsCollectionEntity.chefNote = this.chefNote
    restaurantDetailsCollectionEntity.allowChefNotes = this.allowChefNotes
    restaurantDetailsCollectionEntity.allowVouchers = this.allowVouchers
    restaurantDetailsCollectionEntity.deliveryFee = this.deliveryFee
    restaurantDetailsCollectionEntity.physicalAddress = this.physicalAddress
    restaurantDetailsCollectionEntity.percentVat = this.percentVat
    restaurantDetailsCollectionEntity.fixedVat = this.fixedVat
    restaurantDetailsCollectionEntity.percentVatCash = this.percentVatCash
    restaurantDetailsCollectionEntity.fixedVatCash = this.fixedVatCash
    restaurantDetailsCollectionEntity.secondsUntilRestaurantOpens = this.secondsUntilRestaurantOpens
    restaurantDetailsCollectionEntity.secondsUntilRestaurantCloses = this.secondsUntilRestaurantCloses
    restaurantDetailsCollectionEntity.preorderTimes = this.preorderTimes
    restaurantDetailsCollectionEntity.preorderTimesRequireExplicitSelect = this.preorderTimesRequireExplicitSelect
    restaurantDetailsCollectionEntity.pickupLocationType = this.pickupLocationType
    restaurantDetailsCollectionEntity.allowPreOrdersAndTableService = this.allowPreOrdersAndTableService
    restaurantDetailsCollectionEntity.displayTax = this.displayTax
    restaurantDetailsCollectionEntity.taxType = this.taxType
    restaurantDetailsCollectionEntity.latitude = this.latitude
    restaurantDetailsCollectionEntity.longitude = this.longitude
    restaurantDetailsCollectionEntity.tableServiceCategory = this.tableServiceCategory
    restaurantDetailsCollectionEntity.deliveryFeeTaxAmount = this.deliveryFeeTaxAmount
    restaurantDetailsCollectionEntity.tipTaxRate = this.tipTaxRate
    restaurantDetailsCollectionEntity.pickupLocationOptions = this.pickupLocationOptions
    restaurantDetailsCollectionEntity.locationServicePercentFeeCard = this.locationServicePercentFeeCard
    restaurantDetailsCollectionEntity.locationServiceFixedFeeCard = this.locationServiceFixedFeeCard
    restaurantDetailsCollectionEntity.locationServicePercentFeeCash = this.locationServicePercentFeeCash
    restaurantDetailsCollectionEntity.locationServiceFixedFeeCash = this.locationServiceFixedFeeCash
    restaurantDetailsCollectionEntity.timeZoneInfoId = this.timeZoneInfoId
    return restaurantDetailsCollectionEntity
}

/**
 * Converts server tips into the stored TipsConfig, turning every nullable server value into a
 * definite one. Null items become an empty list, and a null tipsEnabled or allowCustomTip becomes
 * false. For example, a server config with tipsEnabled = true, allowCustomTip = null and items =
 * null is stored as TipsConfig(true, false, empty list).
 */
fun TipsConfigServerModel.toTipsConfig(): TipsConfig {
    // Each server item keeps only its percentage and flatAmount, and the order of the items is
    // kept.
    val tipItems: List<TipItem> = items?.let { items ->
        items.map { item -> TipItem(item.percentage, item.flatAmount) }
    } ?: mutableListOf()

    return TipsConfig(tipsEnabled ?: false, allowCustomTip ?: false, tipItems)
}

/**
 * Converts a stored TipsConfig into the model's RestaurantTipsConfig. Null items are replaced with
 * an empty list here as well, so callers of the result can iterate over items without a null
 * check, whatever the stored config held.
 */
fun TipsConfig.toRestaurantTipsConfig(): RestaurantTipsConfig {
    // Each TipItem becomes a RestaurantTipItem with the same percentage and flatAmount. A config
    // with two items, such as 10% and 15%, therefore comes out as two model items in the same
    // order.
    val restaurantTipItems: List<RestaurantTipItem> = items?.let { items ->
        items.map { item ->
            RestaurantTipItem(item.percentage, item.flatAmount)
        }
    } ?: mutableListOf()

    val tipsConfig = RestaurantTipsConfig()
    // tipsEnabled and allowCustomTip are copied as stored. Defaults for missing values were
    // already applied in toTipsConfig, or come from TipsConfig.EMPTY.
    tipsConfig.tipsEnabled = tipsEnabled
    tipsConfig.allowCustomTip = allowCustomTip
    tipsConfig.items = restaurantTipItems
    return tipsConfig
}
