/*
 * Mutable holder for a cuisine type, made up of a nullable id and a name.
 */
package ie.welvitec.welvitec_android.dao.model;

/**
 * Cuisine type of a restaurant
 */
public class CuisineType {

    private Long id;
    private String name;

    public CuisineType() {
    }

    /**
     * Sets only the id and leaves the name null.
     */
    public CuisineType(Long id) {
        this.id = id;
    }

    public CuisineType(Long id, String name) {
        this.id = id;
        this.name = name;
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

}
