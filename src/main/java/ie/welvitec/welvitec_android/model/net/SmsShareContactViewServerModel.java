package ie.welvitec.welvitec_android.model.net;

/**
 * Contact an order is shared with by SMS.
 */
public class SmsShareContactViewServerModel {
}
