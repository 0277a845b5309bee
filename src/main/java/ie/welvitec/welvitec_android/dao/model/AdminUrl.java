/*
 * Mutable holder for a saved server URL entry: a nullable id, the URL text and a Boolean
 * flagCurrnetUrl.
 */
package ie.welvitec.welvitec_android.dao.model;

/**
 * Server url saved in the admin settings
 */
public class AdminUrl {

    private Long id;
    private String urlName;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean flagCurrnetUrl;

    public AdminUrl() {
    }

    /**
     * Sets only the id and leaves the URL and flag null.
     */
    public AdminUrl(Long id) {
        this.id = id;
    }

    public AdminUrl(Long id, String urlName, Boolean flagCurrnetUrl) {
        this.id = id;
        this.urlName = urlName;
        this.flagCurrnetUrl = flagCurrnetUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public Boolean getFlagCurrnetUrl() {
        return flagCurrnetUrl;
    }

    public void setFlagCurrnetUrl(Boolean flagCurrnetUrl) {
        this.flagCurrnetUrl = flagCurrnetUrl;
    }

}
