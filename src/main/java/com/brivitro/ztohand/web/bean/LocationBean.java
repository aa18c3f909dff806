/*
 * Holds a location lookup result: a status flag and an optional coordinate pair, each readable and
 * writable, with toString output for logging.
 */
package com.brivitro.ztohand.web.bean;

public class LocationBean {

    private boolean status;
    private GpsBean result;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public GpsBean getResult() {
        return result;
    }

    public void setResult(GpsBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LocationBean{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

    /**
     * Coordinate pair with no no-argument constructor, so each instance must be built with both
     * values, longitude first.
     */
    public static class GpsBean {

        /**
         * Package-private, so classes in this package can read or set the values directly without
         * the setters.
         */
        double lng;
        double lat;


        public GpsBean(double lng, double lat) {
            this.lng = lng;
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        @Override
        public String toString() {
            return "GpsBean{" +
                    "lng=" + lng +
                    ", lat=" + lat +
                    '}';
        }
    }
}
