/*
 * Holds one customer's contact, billing and identification data as mutable fields with no logic
 * beyond plain get and set. The constructor sets only the email. Every other field keeps its Java
 * default (null for the strings, 0 for the ints) until its setter is called.
 */
package unnamed;

public class Customer {

    /**
     * Email is the only field given a value here, so a new Customer has null names, address and
     * tax number until callers fill them in.
     */
    public Customer(String email) {
        Email = email;
    }

    private String Address;

    private String City;

    private String CompanyName;

    private String Country;

    private String FirstName;

    /**
     * Stays 0 until setId is called, so 0 cannot be told apart from an unset id.
     */
    private int Id;

    private String LastName;

    private int ReceiptId;

    private int SubjectType;

    private String TaxNumber;

    /**
     * Assigned only in the constructor, since the class has no setter for it.
     */
    private String Email;

    private String Zip;

    public String getAddress() {
        return Address;
    }

    public String getCity() {
        return City;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCountry() {
        return Country;
    }

    public String getFirstName() {
        return FirstName;
    }

    public int getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public int getReceiptId() {
        return ReceiptId;
    }

    public int getSubjectType() {
        return SubjectType;
    }

    public String getTaxNumber() {
        return TaxNumber;
    }

    public String getZip() {
        return Zip;
    }

    /**
     * Each setter stores its argument as given, with no validation or trimming, so null and empty
     * strings are accepted.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setReceiptId(int receiptId) {
        ReceiptId = receiptId;
    }

    public void setSubjectType(int subjectType) {
        SubjectType = subjectType;
    }

    public void setTaxNumber(String taxNumber) {
        TaxNumber = taxNumber;
    }

    public void setZip(String zip) {
        Zip = zip;
    }
}
