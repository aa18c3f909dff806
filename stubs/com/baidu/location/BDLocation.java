package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix (com.baidu.location, not on Maven Central): latitude,
 * longitude, accuracy, time, a type code and the reverse-geocoded address. The stand-in
 * LocationClient fills it from the host's own location service.
 */
public class BDLocation {
    /** a GPS fix */
    public static final int TypeGpsLocation = 61;
    /** a network (cell / Wi-Fi) fix */
    public static final int TypeNetWorkLocation = 161;
    /** a cached fix */
    public static final int TypeCacheLocation = 65;
    /** no fix: location service off or no permission */
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private String time;
    private int locType = TypeServerError;
    private String coorType = "bd09ll";
    private Address address = new Address.Builder().build();

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }

    public String getStreetNumber() {
        return address.streetNumber;
    }
}
