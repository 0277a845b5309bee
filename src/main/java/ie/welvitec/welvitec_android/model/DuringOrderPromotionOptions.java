/*
 * Carries the settings of a promotion offered during an order as four boxed Integer fields with
 * plain getters and setters. Because the fields are boxed, a value that was never set stays null
 * rather than zero, and unboxing it into an int throws a NullPointerException, so callers must
 * check for null first.
 */
package ie.welvitec.welvitec_android.model;

public class DuringOrderPromotionOptions {
    Integer DuringOrderPromotionType;
    Integer MinSmsShareCount;
    Integer FreeCokeCount;
    Integer PromotionPeriodSeconds;

    public Integer getDuringOrderPromotionType() {
        return DuringOrderPromotionType;
    }

    public void setDuringOrderPromotionType(Integer DuringOrderPromotionType) {
        this.DuringOrderPromotionType = DuringOrderPromotionType;
    }

    public Integer getMinSmsShareCount() {
        return MinSmsShareCount;
    }

    public void setMinSmsShareCount(Integer MinSmsShareCount) {
        this.MinSmsShareCount = MinSmsShareCount;
    }

    public Integer getFreeCokeCount() {
        return FreeCokeCount;
    }

    public void setFreeCokeCount(Integer FreeCokeCount) {
        this.FreeCokeCount = FreeCokeCount;
    }

    public Integer getPromotionPeriodSeconds() {
        return PromotionPeriodSeconds;
    }

    public void setPromotionPeriodSeconds(Integer PromotionPeriodSeconds) {
        this.PromotionPeriodSeconds = PromotionPeriodSeconds;
    }
}
