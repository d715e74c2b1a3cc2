/*
 * A plain holder for one vehicle type; every price, distance and size is a String.
 */
package model;

/**
 * 车型
 */
public class CarPrice {

    public String id;
    public String name;
    public String img;
    public String weight;
    public String size;
    public String volume;
    public String start_price;
    public String start_km;
    public String km_price;
}
