/*
 * Mutable holder for a favorite entry, made up of a nullable id and the id of the section item it
 * points to; FavoritesDao stores it.
 */
package ie.welvitec.welvitec_android.dao.model;

/**
 * Section item marked as favorite by the user
 */
public class Favorites {

    private Long id;
    /**
     * Holds a section item id as a plain number; no object reference is loaded from it.
     */
    private Long sectionItemId;

    public Favorites() {
    }

    public Favorites(Long id) {
        this.id = id;
    }

    public Favorites(Long id, Long sectionItemId) {
        this.id = id;
        this.sectionItemId = sectionItemId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSectionItemId() {
        return sectionItemId;
    }

    public void setSectionItemId(Long sectionItemId) {
        this.sectionItemId = sectionItemId;
    }

}
