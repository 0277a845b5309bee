/*
 * Request naming a virtual restaurant and a menu version number. Only setters exist, so values are
 * written in here and never read back.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestMenu
{
    private Integer VirtualRestaurantId;
    private Integer MenuVersionNumber;

    public void setVirtualRestaurantId(Integer virtualRestaurantId)
    {
        this.VirtualRestaurantId = virtualRestaurantId;
    }

    public void setMenuVersionNumber(Integer menuVersionNumber)
    {
        this.MenuVersionNumber = menuVersionNumber;
    }
}
