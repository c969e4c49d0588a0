/* Stand-in for Baidu location SDK's BDLocation (the real SDK is not served and loads native code): one location fix. */
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }

    /** Sets the address parts of the fix. */
    public void setAddress(String country, String province, String city, String district, String street) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }
}
