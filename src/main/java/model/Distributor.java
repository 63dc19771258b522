package model;

/** One Distributor row, with its distance from the user in km once the map has worked it out. */
public class Distributor implements java.io.Serializable {
    public String id;
    public String name;
    public String address1;
    public String address2;
    public String address3;
    public String city;
    public String state;
    public String zip;
    public String countryId;
    public String country;
    public String phone;
    public String fax;
    public String website;
    public String email;
    public String latitude;
    public String longitude;
    public double distance;
}
