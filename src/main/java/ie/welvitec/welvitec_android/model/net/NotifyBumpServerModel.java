/*
 * Holds the result of a bump notification: a numeric result code, the same result as a string, and
 * the number of successful bumps. Each field is boxed and stays null until set.
 */
package ie.welvitec.welvitec_android.model.net;

public class NotifyBumpServerModel {
    private Integer BumpResultEnum;
    private String BumpResultEnumString;
    private Integer SuccessfulBumpCount;

    public Integer getBumpResultEnum() {
        return BumpResultEnum;
    }

    public void setBumpResultEnum(Integer bumpResultEnum) {
        BumpResultEnum = bumpResultEnum;
    }

    public String getBumpResultEnumString() {
        return BumpResultEnumString;
    }

    public void setBumpResultEnumString(String bumpResultEnumString) {
        BumpResultEnumString = bumpResultEnumString;
    }

    public Integer getSuccessfulBumpCount() {
        return SuccessfulBumpCount;
    }

    public void setSuccessfulBumpCount(Integer successfulBumpCount) {
        SuccessfulBumpCount = successfulBumpCount;
    }
}
