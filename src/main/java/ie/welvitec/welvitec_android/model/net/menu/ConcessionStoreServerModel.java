/*
 * Concession store as read from server JSON; toLocalModel passes its five fields unchanged to a
 * new ConcessionStore.
 */
package ie.welvitec.welvitec_android.model.net.menu;

import ie.welvitec.welvitec_android.dao.model.ConcessionStore;

public class ConcessionStoreServerModel {

    private String Id;
    private String Name;
    private String Description;
    private String ImageName;
    private String ImageUrl;

    public ConcessionStore toLocalModel() {
        return new ConcessionStore(Id, Name, Description, ImageName, ImageUrl);
    }
}
