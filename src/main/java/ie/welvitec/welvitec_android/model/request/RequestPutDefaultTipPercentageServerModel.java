/*
 * Carries a single defaultTipPercentage, set only through the constructor; it may be null.
 */
package ie.welvitec.welvitec_android.model.request;

public class RequestPutDefaultTipPercentageServerModel {
    public RequestPutDefaultTipPercentageServerModel(Integer defaultTipPercentage){
        this.defaultTipPercentage = defaultTipPercentage;
    }

    private Integer defaultTipPercentage;
}
