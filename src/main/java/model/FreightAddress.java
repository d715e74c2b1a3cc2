/*
 * A plain holder; the coordinates are Strings and rank is an int.
 */
package model;

/**
 * 物流的一个收货地；rank为其序号
 */
public class FreightAddress {

    public String address_end;
    public String longitude_end;
    public String latitude_end;
    public int rank;
}
