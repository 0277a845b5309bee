/*
 * Cuisine type as read from server JSON; toLocalModel copies id and name into a CuisineType, and a
 * missing id stays null.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import ie.welvitec.welvitec_android.dao.model.CuisineType;

public class CuisineTypeServerModel {

    private Long Id;
    private String Name;

    public Long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public CuisineType toLocalModel() {
        return new CuisineType(Id, Name);
    }
}
