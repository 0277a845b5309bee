/*
 * Holds a restaurant's pre-order settings: a list of TimeForReorder key/value pairs and a
 * RequireExplicitSelect flag.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

import java.util.List;

public class PreOrderOptions
{
    public List<TimeForReorder> getPreOrderTimes()
    {
        return PreOrderTimes;
    }

    public void setPreOrderTimes(List<TimeForReorder> preOrderTimes)
    {
        this.PreOrderTimes = preOrderTimes;
    }

    /**
     * Boxed, so it returns null when the value was never filled in, and unboxing that null to
     * boolean throws.
     */
    public Boolean getRequireExplicitSelect()
    {
        return RequireExplicitSelect;
    }

    private Boolean RequireExplicitSelect;
    private List<TimeForReorder> PreOrderTimes;
}
