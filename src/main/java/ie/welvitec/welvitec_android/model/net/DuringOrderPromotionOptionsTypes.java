/*
 * Integer codes 0 to 4 for promotion options during an order; 0 means none.
 */
package ie.welvitec.welvitec_android.model.net;

public class DuringOrderPromotionOptionsTypes {
    public static final int None = 0;
    public static final int BumpFreeChocolate = 1;
    public static final int BumpFreeCoke = 2;
    public static final int SmsInviteFreeChocolate = 3;
    public static final int SmsInviteFreeCoke = 4;
}
