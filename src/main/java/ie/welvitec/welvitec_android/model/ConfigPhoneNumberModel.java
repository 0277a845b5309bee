/*
 * Holds the phone number settings that Gson maps from the JSON keys Prefix and
 * AutocompletePhoneNumberLength, with equality based on both values.
 */
package ie.welvitec.welvitec_android.model;

import com.google.gson.annotations.SerializedName;

public class ConfigPhoneNumberModel {

    @SerializedName("Prefix")
    private String mPrefix;
    @SerializedName("AutocompletePhoneNumberLength")
    private Integer mLength;

    public String getPrefix() {
        return mPrefix;
    }

    public void setPrefix(String mPrefix) {
        this.mPrefix = mPrefix;
    }

    public Integer getLength() {
        return mLength;
    }

    public void setLength(Integer mLength) {
        this.mLength = mLength;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigPhoneNumberModel that = (ConfigPhoneNumberModel) o;

        // A null field equals only null, so two models with both fields null are equal.
        if (mPrefix != null ? !mPrefix.equals(that.mPrefix) : that.mPrefix != null) return false;
        return mLength != null ? mLength.equals(that.mLength) : that.mLength == null;
    }

    @Override
    public int hashCode() {
        // Combines 31 times the prefix hash with the length hash, counting null as 0, so equal
        // models always get equal hashes.
        int result = mPrefix != null ? mPrefix.hashCode() : 0;
        result = 31 * result + (mLength != null ? mLength.hashCode() : 0);
        return result;
    }
}
