/*
 * Integer order-state codes used for redirection after a placed order, with two checks that sort a
 * state into a success group or a cancel group, while some states fall in neither.
 */
package ie.welvitec.welvitec_android.model;

import java.util.Arrays;

/**
 * Special order state definitions
 * used in redirection after a placed
 * order
 */

public class RedirectOrderStates {
    public static final int CREATED = 0;
    public static final int READY_TO_PROCESS = 1;
    public static final int ACCEPTED_BY_RESTAURANT = 2;
    public static final int DISPATCHED = 3;
    public static final int DELIVERED = 4;
    public static final int CANCELLED = 5;
    public static final int MANUAL_REVIEW = 6;

    public static final int PLACED_CAN_BE_CANCELLED = 7;
    public static final int REJECTED_BY_RESTAURANT = 8;
    public static final int REJECTED_BY_WELVITEC = 9;
    public static final int REJECTED_AUTOMATICALLY = 10;
    public static final int REJECTED_AFTER_BEING_ACCEPTED = 11;
    public static final int ACCEPTED_AND_REFUNDED = 12;

    /**
     * Returns true for 1, 2, 3, 4, 6 and 12; the int is boxed so List.contains compares by value,
     * and CREATED (0) and PLACED_CAN_BE_CANCELLED (7) give false here and in the cancel check.
     */
    public static boolean isRedirectOrderSuccessState(int state) {
        return Arrays.asList(READY_TO_PROCESS, ACCEPTED_BY_RESTAURANT, DISPATCHED, DELIVERED, MANUAL_REVIEW, ACCEPTED_AND_REFUNDED).contains(state);
    }

    /**
     * Returns true for 5, 8, 9, 10 and 11; no code is in both groups, and values outside 0 to 12
     * give false in both checks.
     */
    public static boolean isRedirectOrderCancelState(int state) {
        return Arrays.asList(CANCELLED, REJECTED_BY_RESTAURANT, REJECTED_BY_WELVITEC, REJECTED_AUTOMATICALLY, REJECTED_AFTER_BEING_ACCEPTED).contains(state);
    }


}
