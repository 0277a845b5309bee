/*
 * A mutable holder for one delivery slot: its label, its key and whether the slot is full. Nothing
 * is validated, so the getters return null or false until the setters are called.
 */
package ie.welvitec.welvitec_android.view.pre_order_view_slots;

public class DeliverySlot {
    private String Label;
    private String Key;
    private boolean IsFull;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public boolean isFull() {
        return IsFull;
    }

    public void setFull(boolean full) {
        IsFull = full;
    }
}
