/*
 * Immutable value holding a terms message text, its link text and the link URL, with a public
 * marker constant. equals and hashCode compare all three fields and allow any of them to be null.
 */
package ie.welvitec.welvitec_android.model.net;

public class EnterPhoneNumberScreenTermsMessage {

    public final String Text;
    public final String LinkText;
    public final String LinkUrl;

    public static final CharSequence REPLACE_KEY = "%@";

    public EnterPhoneNumberScreenTermsMessage(String text, String linkText,String linkUrl) {
        Text = text;
        LinkText = linkText;
        LinkUrl = linkUrl;
    }

    @Override public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test means an instance of a subclass never equals an instance of this
        // class, even when all three fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EnterPhoneNumberScreenTermsMessage that = (EnterPhoneNumberScreenTermsMessage) o;

        if (Text != null ? !Text.equals(that.Text) : that.Text != null) {
            return false;
        }
        if (LinkText != null ? !LinkText.equals(that.LinkText) : that.LinkText != null) {
            return false;
        }
        return LinkUrl != null ? LinkUrl.equals(that.LinkUrl) : that.LinkUrl == null;
    }

    @Override public int hashCode() {
        // Folds the three field hashes with multiplier 31, counting null as 0, so a message with
        // all fields null hashes to 0. This keeps equal messages hashing the same, as equals
        // requires.
        int result = Text != null ? Text.hashCode() : 0;
        result = 31 * result + (LinkText != null ? LinkText.hashCode() : 0);
        result = 31 * result + (LinkUrl != null ? LinkUrl.hashCode() : 0);
        return result;
    }
}
