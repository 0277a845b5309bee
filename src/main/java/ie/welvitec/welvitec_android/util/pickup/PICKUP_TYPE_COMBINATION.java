package ie.welvitec.welvitec_android.util.pickup;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Contains all possible combinations of pickup location types supported in the application.
 * <p>
 * @see #fromValue(int[], boolean)
 * @see #codes()
 */
public enum PICKUP_TYPE_COMBINATION {
    TAKE_OUT_ONLY(new int[]{PICKUP_TYPE.TAKE_OUT.code()}),
    TABLE_SERVICE_ONLY(new int[]{PICKUP_TYPE.TABLE_SERVICE.code()}),
    DINE_IN_AND_TAKE_OUT(new int[]{PICKUP_TYPE.TAKE_OUT.code(), PICKUP_TYPE.DINE_IN.code()}),
    TABLE_SERVICE_AND_TAKE_OUT(new int[]{PICKUP_TYPE.TAKE_OUT.code(), PICKUP_TYPE.TABLE_SERVICE.code()});

    public static final PICKUP_TYPE_COMBINATION DEFAULT_IF_NOT_FOUND = TAKE_OUT_ONLY;
    private final int[] codes_combination;

    PICKUP_TYPE_COMBINATION(final int[] codes) {
        codes_combination = new int[codes.length];
        System.arraycopy(codes, 0, codes_combination, 0, codes.length);
        Arrays.sort(codes_combination);
    }

    /**
     * Given a PickupLocationTypes combination, returns the corresponding possible {@link PICKUP_TYPE_COMBINATION}.
     * <p>
     * @param codes combination PickupLocationTypes
     * @return PickupLocationTypes combination matching codes
     */
    public static PICKUP_TYPE_COMBINATION fromValue(final int[] codes, boolean log) {
        Timber.d("codes " + Arrays.toString(codes));
        final int[] tmp = new int[codes.length];
        System.arraycopy(codes, 0, tmp, 0, codes.length);
        Arrays.sort(tmp);

        for (PICKUP_TYPE_COMBINATION p : PICKUP_TYPE_COMBINATION.values()) {
            Timber.d("PICKUP_TYPE_COMBINATION " + p);
            if (Arrays.equals(tmp, p.codes_combination)) {
                return p;
            }
        }

        if (log) {
            Timber.w(String.format("invalid PickupLocationTypes combination: %s", Arrays.toString(codes)));
        }
        return DEFAULT_IF_NOT_FOUND;
    }

    /**
     * Returns the integer values associated to the PickupLocationTypes combination.
     * <p>
     * @return copy of the integer array of PickupLocationTypes combination internal values.
     */
    public int[] codes() {
        final int[] tmp = new int[codes_combination.length];
        System.arraycopy(codes_combination, 0, tmp, 0, codes_combination.length);
        return tmp;
    }
}
