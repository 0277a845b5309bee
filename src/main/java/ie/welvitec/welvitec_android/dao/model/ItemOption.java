/*
 * Holds one option group of a menu item: its name, display order, selection counts, deletion flag,
 * minimum price and owning section item id, plus a lazily loaded list of OptionElement rows. Once
 * __setDaoSession attaches a greenDAO session, getOptionElements queries the element DAO by this
 * option's id and caches the list until resetOptionElements clears it or setOptionElements
 * replaces it. delete, update and refresh forward to the ItemOptionDao taken from the same
 * session. Those three, and the lazy load when nothing is cached, throw DaoException until a
 * session has been attached.
 */
package ie.welvitec.welvitec_android.dao.model;

import android.text.TextUtils;

import de.greenrobot.dao.DaoException;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.ItemOptionDao;
import ie.welvitec.welvitec_android.dao.db.OptionElementDao;

import java.util.List;

/**
 * Represents an option group of a menu section item. ItemOption contains a list of OptionElements
 */
public class ItemOption {

    private Long id;
    private String name;
    private Boolean masterOptionSet;
    private Integer displayOrder;
    private Integer minSelectCount;
    private Integer maxSelectCount;
    private Boolean deleted;
    private Double minPrice;
    private Long sectionItemId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItemOptionDao myDao;

    /**
     * Cached to-many list; null means not loaded yet, so the next getOptionElements call goes to
     * the database.
     */
    private List<OptionElement> optionElements;

    public ItemOption() {
    }

    public ItemOption(Long id) {
        this.id = id;
    }

    /**
     * Sets only the persisted values; the session, the DAO and the cached element list stay null
     * until the entity is attached or the list is loaded.
     */
    public ItemOption(Long id, String name, Boolean masterOptionSet, Integer displayOrder, Integer minSelectCount, Integer maxSelectCount, Boolean deleted, Double minPrice, Long sectionItemId) {
        this.id = id;
        this.name = name;
        this.masterOptionSet = masterOptionSet;
        this.displayOrder = displayOrder;
        this.minSelectCount = minSelectCount;
        this.maxSelectCount = maxSelectCount;
        this.deleted = deleted;
        this.minPrice = minPrice;
        this.sectionItemId = sectionItemId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Derives the DAO from the session, so passing null detaches both at once, after which
        // delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getItemOptionDao() : null;
    }

    public Long getId() {
        return id;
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

    public Boolean getMasterOptionSet() {
        return masterOptionSet;
    }

    public void setMasterOptionSet(Boolean masterOptionSet) {
        this.masterOptionSet = masterOptionSet;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public Integer getMinSelectCount() {
        return minSelectCount;
    }

    public void setMinSelectCount(Integer minSelectCount) {
        this.minSelectCount = minSelectCount;
    }

    public Integer getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(Integer maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Double minPrice) {
        this.minPrice = minPrice;
    }

    public Long getSectionItemId() {
        return sectionItemId;
    }

    public void setSectionItemId(Long sectionItemId) {
        this.sectionItemId = sectionItemId;
    }

    /**
     * Returns the cached list when present, otherwise loads the elements for this option's id and
     * caches them.
     */
    public List<OptionElement> getOptionElements(){
        if (optionElements == null) {
            // Throws rather than returning null, since a detached entity has nothing to load from;
            // a list supplied through setOptionElements is still returned while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OptionElementDao targetDao = daoSession.getOptionElementDao();
            // The query runs outside the lock, so two threads may both run it; the synchronized
            // check below keeps whichever result was stored first and drops the other, so every
            // caller sees the same list instance.
            List<OptionElement> optionElementsNew = targetDao._queryItemOption_OptionElements(id);
            synchronized (this) {
                if(optionElements == null) {
                    optionElements = optionElementsNew;
                }
            }
        }
        return optionElements;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOptionElements() {
        optionElements = null;
    }

    /** Delete itself from the database. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Update itself in the database. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Refresh itself from the database. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Valid when the name is non-empty or the already cached element list is non-empty; it reads
     * the field directly and never triggers a load, so an option with name "" and an unloaded list
     * reports false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name) || !(optionElements == null || optionElements.isEmpty());
    }

    /**
     * Replaces the cache without touching the database; passing null makes the next
     * getOptionElements query again.
     */
    public void setOptionElements(List<OptionElement> list) {
        this.optionElements  = list;
    }

    /**
     * Linear search of the cached list only: returns null for a null id, for an unloaded list or
     * when no element id matches, and never loads from the database.
     */
    public OptionElement findOptionElementBy(Long id) {
        if (id == null) return null;
        if (optionElements == null) return null;
        for (OptionElement currentElement : optionElements) {
            if (id.equals(currentElement.getId())) {
                return currentElement;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The instanceof test also rejects null.
        if (!(obj instanceof ItemOption)) return false;

        ItemOption that = (ItemOption) obj;

        // Equality is by id alone; name, counts, prices and the cached element list are ignored.
        return id.equals(that.id);    }

    @Override
    public String toString() {
        // Includes the session, the DAO and the whole cached element list, each rendered through
        // its own toString.
        return "ItemOption{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", masterOptionSet=" + masterOptionSet +
                ", displayOrder=" + displayOrder +
                ", minSelectCount=" + minSelectCount +
                ", maxSelectCount=" + maxSelectCount +
                ", deleted=" + deleted +
                ", minPrice=" + minPrice +
                ", sectionItemId=" + sectionItemId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", optionElements=" + optionElements +
                '}';
    }
}
