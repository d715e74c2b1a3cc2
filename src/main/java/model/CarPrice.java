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
}
