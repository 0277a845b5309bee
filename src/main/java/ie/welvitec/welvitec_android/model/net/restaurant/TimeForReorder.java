/*
 * Pairs a Key string with a Value string. The accessors are named getOrderTimeKey and
 * getOrderTimeValue, which differ from the field names.
 */
package ie.welvitec.welvitec_android.model.net.restaurant;

public class TimeForReorder
{

    public String getOrderTimeKey()
    {
        return Key;
    }

    public void setOrderTimeKey(String key)
    {
        this.Key = key;
    }

    public String getOrderTimeValue()
    {
        return Value;
    }

    public void setOrderTimeValue(String value)
    {
        this.Value = value;
    }

    private String Key;

    private String Value;

}
