/*
 * Describes one delivery address: its id, its coordinates, its text parts and some flags. It turns
 * the coordinates into Android Location or Maps LatLng values, builds a one-line address, and
 * checks whether the address is usable. Building, Street and Town start as empty strings instead
 * of null, while every other field starts null.
 */
package ie.welvitec.welvitec_android.model.net;

import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

public class DeliveryAddressServerModel {

    private Integer DeliveryLocationId;
    private CoordinatesServerModel Coordinates;
    private String AddressString;
    /**
     * These three parts start empty so that toAddressLine and isNotEmptyAddress treat an unset
     * part as missing; a setter can still store null, and both methods handle that too.
     */
    private String Building = "";
    private String Street = "";
    private String Town = "";
    private String DeliveryInstructions;
    private Boolean AutoSelectThisLocation;
    private Boolean IsDisplayed;
    private String FullAddressJson;
    private Integer wlid;
    private String PostCode;
    private Boolean IsCustomAddress;

    public void setCoordinates(CoordinatesServerModel coordinates) {
        Coordinates = coordinates;
    }

    public void setDeliveryLocationId(Integer deliveryLocationId) {
        DeliveryLocationId = deliveryLocationId;
    }

    public void setAddressString(String addressString) {
        AddressString = addressString;
    }

    public void setBuilding(String building) {
        Building = building;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setTown(String town) {
        Town = town;
    }

    public void setDeliveryInstructions(String deliveryInstructions) {
        DeliveryInstructions = deliveryInstructions;
    }

    public void setAutoSelectThisLocation(Boolean autoSelectThisLocation) {
        AutoSelectThisLocation = autoSelectThisLocation;
    }

    public void setIsDisplayed(Boolean isDisplayed) {
        IsDisplayed = isDisplayed;
    }

    public Boolean getIsCustomAddress() {
        return IsCustomAddress;
    }

    public void setIsCustomAddress(Boolean isCustomAddress) {
        IsCustomAddress = isCustomAddress;
    }

    public CoordinatesServerModel getCoordinates() {
        return Coordinates;
    }

    public Integer getDeliveryLocationId() {
        return DeliveryLocationId;
    }

    public String getAddressString() {
        return AddressString;
    }

    public String getBuilding() {
        return Building;
    }

    public String getStreet() {
        return Street;
    }

    public String getTown() {
        return Town;
    }

    public String getDeliveryInstructions() {
        return DeliveryInstructions;
    }

    public Boolean getAutoSelectThisLocation() {
        return AutoSelectThisLocation;
    }

    public Boolean getIsDisplayed() {
        return IsDisplayed;
    }

    public String getFullAddressJson() {
        return FullAddressJson;
    }

    public void setFullAddressJson(String fullAddressJson) {
        FullAddressJson = fullAddressJson;
    }

    public Integer getWlid() {
        return wlid;
    }

    public void setWlid(Integer wlid) {
        this.wlid = wlid;
    }

    public String getPostCode() { return PostCode; }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    /**
     * Needs Coordinates and both of its values to be non-null; otherwise the getter call or the
     * unboxing throws NullPointerException. getLatLng has the same requirement.
     */
    public Location getLocation(){
        Location location = new Location("");
        location.setLongitude(getCoordinates().getLongitude());
        location.setLatitude(getCoordinates().getLatitude());
        return location;
    }

    public LatLng getLatLng(){
        return new LatLng(getCoordinates().getLatitude(), getCoordinates().getLongitude());
    }

    /**
     *
     * [house name/number], [street], [town]
     *
     */
    public String toAddressLine(){
        // Each part is added only when TextUtils.isEmpty reports it non-empty, which treats null
        // as empty too. Building "12", Street "Main St" and Town "Town" give "12, Main St, Town".
        // With Town empty the result is "12, Main St, ", and with every part empty it is "".
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(Building)){
            sb.append(Building);
            sb.append(", ");
        }
        if(!TextUtils.isEmpty(Street)){
            sb.append(Street);
            sb.append(", ");
        }
        if(!TextUtils.isEmpty(Town)){
            sb.append(Town);
        }
        return sb.toString();
    }

    public boolean isNotEmptyAddress() {

        // The address counts as usable only if at least one text part is non-empty and the id is
        // set and non-zero. Street "Main St" with id 0 gives false, and the same street with id 5
        // gives true.
        if (
                        (getBuilding() != null && !getBuilding().isEmpty()) ||
                        (getStreet() != null && !getStreet().isEmpty()) ||
                        (getTown() != null && !getTown().isEmpty())) {

            // The null check must come first, because comparing the Integer with 0 unboxes it.
            if(getDeliveryLocationId() != null && getDeliveryLocationId() != 0 )
            return true;
        }
        return false;
    }

}
