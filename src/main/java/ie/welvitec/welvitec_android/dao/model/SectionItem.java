/*
 * Holds one menu item's stored columns and, once bound to a greenDAO DaoSession through
 * __setDaoSession, loads its item options on demand and deletes, updates or refreshes its own row
 * through the session's SectionItemDao. The item options are queried by this item's id on the
 * first getItemOptions call and cached until resetItemOptions or setItemOptions replaces them.
 * While no session is bound, delete, update and refresh throw DaoException, and so does
 * getItemOptions when nothing is cached yet. The class also provides a field-by-field copy,
 * equality by id alone and a check that the item has a name or options.
 */
package ie.welvitec.welvitec_android.dao.model;

import android.text.TextUtils;

import de.greenrobot.dao.DaoException;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.ItemOptionDao;
import ie.welvitec.welvitec_android.dao.db.SectionItemDao;

import java.util.List;

public class SectionItem {
    private Long id;
    private String name;
    private String description;
    private Double spicinessRating;
    private Double price;
    private Integer displayOrder;
    private Boolean deleted;
    private Boolean alcohol;
    private String tagsStr;
    private Boolean available;
    private Double ratio;
    private String imageUrl;
    private Boolean priceCanIncrease;
    private Double taxValue;
    private Integer cellLayoutType;
    private Double ActualPrice;
    private Long menuSectionId;
    /**
     * Set only through __setDaoSession, and null means the entity is detached; transient keeps it
     * out of Java serialization along with myDao.
     */
    private transient DaoSession daoSession;
    private transient SectionItemDao myDao;
    /**
     * Null means not loaded yet, so the next getItemOptions queries the database; a list stored by
     * setItemOptions is returned as is, with no query, even while detached.
     */
    private List<ItemOption> itemOptions;

    /**
     * Takes every persisted column in order; the session stays null and the options stay unloaded
     * until __setDaoSession and getItemOptions.
     */
    public SectionItem(Long id, String name, String description,
            Double spicinessRating, Double price, Integer displayOrder,
            Boolean deleted, Boolean alcohol, String tagsStr, Boolean available,
            Double ratio, String imageUrl, Boolean priceCanIncrease,
            Double taxValue, Integer cellLayoutType, Double ActualPrice,
            Long menuSectionId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.spicinessRating = spicinessRating;
        this.price = price;
        this.displayOrder = displayOrder;
        this.deleted = deleted;
        this.alcohol = alcohol;
        this.tagsStr = tagsStr;
        this.available = available;
        this.ratio = ratio;
        this.imageUrl = imageUrl;
        this.priceCanIncrease = priceCanIncrease;
        this.taxValue = taxValue;
        this.cellLayoutType = cellLayoutType;
        this.ActualPrice = ActualPrice;
        this.menuSectionId = menuSectionId;
    }

    public SectionItem() {
    }

    public SectionItem(Long id) {
        this.id = id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is derived from the session, so passing null detaches both and makes delete,
        // update and refresh throw.
        this.myDao = daoSession != null ? daoSession.getSectionItemDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getSpicinessRating() {
        return spicinessRating;
    }

    public void setSpicinessRating(Double spicinessRating) {
        this.spicinessRating = spicinessRating;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(Boolean alcohol) {
        this.alcohol = alcohol;
    }

    public String getTagsStr() {
        return tagsStr;
    }

    public void setTagsStr(String tagsStr) {
        this.tagsStr = tagsStr;
    }

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getPriceCanIncrease() {
        return priceCanIncrease;
    }

    public void setPriceCanIncrease(Boolean priceCanIncrease) {
        this.priceCanIncrease = priceCanIncrease;
    }

    public Double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    public Integer getCellLayoutType() {
        return cellLayoutType;
    }

    public void setCellLayoutType(Integer cellLayoutType) {
        this.cellLayoutType = cellLayoutType;
    }

    public Double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(Double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public Long getMenuSectionId() {
        return this.menuSectionId;
    }

    public void setMenuSectionId(Long menuSectionId) {
        this.menuSectionId = menuSectionId;
    }

    public List<ItemOption> getItemOptions() {
        // The query runs outside the lock, so two threads can both query; only the first result is
        // stored and both callers then return that stored list.
        if (itemOptions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A detached item with nothing cached fails here instead of returning an empty
                // list.
                throw new DaoException("Entity is detached from DAO context");
            }
            ItemOptionDao targetDao = daoSession.getItemOptionDao();
            List<ItemOption> itemOptionsNew = targetDao
                    ._querySectionItem_ItemOptions(id);
            // Locks on this, as resetItemOptions does, so a reset and a store cannot interleave
            // and a list already stored by another thread is not overwritten.
            synchronized (this) {
                if (itemOptions == null) {
                    itemOptions = itemOptionsNew;
                }
            }
        }
        return itemOptions;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetItemOptions() {
        // Only clears the cache; nothing is queried until getItemOptions is called again.
        itemOptions = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // The check uses myDao, which __setDaoSession sets together with daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }


    public boolean isValid() {
        // Reads the field directly, so unloaded options count as empty and no query is made; for
        // example, name "" with options null gives false, while name "" with one cached option
        // gives true.
        if (TextUtils.isEmpty(name) && (itemOptions == null || itemOptions.isEmpty())) {
            return false;
        }

        return true;
    }

    public Long getAbsId() {
        // Returns the id's magnitude; for example, an id of -42 gives 42 and an id of 42 stays 42.
        return Math.abs(id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionItem))
            return false;
        SectionItem item = (SectionItem) o;
        // Only the id is compared, so two items with the same id but different prices or names
        // count as equal.
        return id.equals(item.id);
    }

    public SectionItem copySectionItem() {
        // The copy gets no session, so it is detached; calling getItemOptions below may run a
        // query on this item, or throw if this item is detached and has nothing cached.
        SectionItem item = new SectionItem();
        item.setId(getId());
        item.setMenuSectionId(getMenuSectionId());
        item.setName(getName());
        item.setPrice(getPrice());
        // Stores the same list object, so adding to or removing from the copy's options also
        // changes this item's options.
        item.setItemOptions(getItemOptions());
        item.setAlcohol(getAlcohol());
        item.setAvailable(getAvailable());
        item.setDeleted(getDeleted());
        item.setDisplayOrder(getDisplayOrder());
        item.setSpicinessRating(getSpicinessRating());
        item.setTagsStr(getTagsStr());
        item.setDescription(getDescription());
        item.setPriceCanIncrease(getPriceCanIncrease());
        item.setTaxValue(getTaxValue());
        item.setActualPrice(getActualPrice());
        item.setImageUrl(getImageUrl());
        item.setRatio(getRatio());
        item.setCellLayoutType(getCellLayoutType());
        return item;
    }

    public void setItemOptions(List<ItemOption> itemOptions) {
        this.itemOptions = itemOptions;
    }

    @Override
    public String toString() {
        // Includes the session and DAO objects as well as the cached options list, which prints as
        // null while unloaded.
        return "SectionItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", spicinessRating=" + spicinessRating +
                ", price=" + price +
                ", displayOrder=" + displayOrder +
                ", deleted=" + deleted +
                ", alcohol=" + alcohol +
                ", tagsStr='" + tagsStr + '\'' +
                ", available=" + available +
                ", ratio=" + ratio +
                ", imageUrl='" + imageUrl + '\'' +
                ", priceCanIncrease=" + priceCanIncrease +
                ", menuSectionId=" + menuSectionId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", itemOptions=" + itemOptions +
                '}';
    }
}
