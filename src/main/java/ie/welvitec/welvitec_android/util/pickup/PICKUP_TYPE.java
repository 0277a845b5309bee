package ie.welvitec.welvitec_android.util.pickup;

/**
 * Contains the pickup location types supported in the application and their corresponding integer values.
 */
public enum PICKUP_TYPE {
    TAKE_OUT(0),
    TABLE_SERVICE(1),
    DINE_IN(2);

    private final int code;

    PICKUP_TYPE(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
