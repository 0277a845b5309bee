/*
 * Mutable holder for a menu, made up of an id, a version GUID, an ISO currency string, a list of
 * concession stores and a list of menu sections. MenuDao stores the first four; concessionStores
 * is saved as JSON text.
 */
package ie.welvitec.welvitec_android.dao.model;

import java.util.List;

/**
 * Menu of a restaurant. Contains a list of MenuSections
 */
public class Menu {

    private Long id;
    private String versionGuid;
    private String isoCurrency;
    private List<ConcessionStore> concessionStores;
    /**
     * Not part of the MENU table and not set by the constructors, so it is null until
     * setMenuSections is called.
     */
    private List<MenuSection> menuSections;

    public Menu() {
    }

    public Menu(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order MenuDao.readEntity reads: id, versionGuid,
     * isoCurrency, concessionStores.
     */
    public Menu(Long id, String versionGuid, String isoCurrency, List<ConcessionStore> concessionStores) {
        this.id = id;
        this.versionGuid = versionGuid;
        this.isoCurrency = isoCurrency;
        this.concessionStores = concessionStores;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersionGuid() {
        return versionGuid;
    }

    public void setVersionGuid(String versionGuid) {
        this.versionGuid = versionGuid;
    }

    public String getIsoCurrency() {
        return isoCurrency;
    }

    public void setIsoCurrency(String isoCurrency) {
        this.isoCurrency = isoCurrency;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this Menu.
     */
    public List<ConcessionStore> getConcessionStores() {
        return concessionStores;
    }

    public void setConcessionStores(List<ConcessionStore> concessionStores) {
        this.concessionStores = concessionStores;
    }

    public List<MenuSection> getMenuSections() {
        return menuSections;
    }

    public void setMenuSections(List<MenuSection> menuSections) {
        this.menuSections = menuSections;
    }

}
