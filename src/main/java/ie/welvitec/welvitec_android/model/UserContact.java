/*
 * Mutable phone contact bean whose equality and hash use only the id and phone number. Two entries
 * with the same id and number but different names are equal, while one id with two numbers gives
 * two contacts.
 */
package ie.welvitec.welvitec_android.model;

/**
 * Contact of the phone book (name, number type and number).
 */
public class UserContact {

    private long id;
    private String name;
    private String typeNumber;
    private String phoneNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserContact)) return false;
        UserContact that = (UserContact) o;
        return id == that.id && (phoneNumber == null ? that.phoneNumber == null : phoneNumber.equals(that.phoneNumber));
    }

    @Override
    public int hashCode() {
        // Folds the long id as Long.hashCode does and mixes in the number's hash by 31, which
        // matches equals; a null number adds 0.
        return (int) (id ^ (id >>> 32)) * 31 + (phoneNumber != null ? phoneNumber.hashCode() : 0);
    }
}
