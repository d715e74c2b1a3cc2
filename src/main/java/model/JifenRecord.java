/*
 * All three fields are Strings, so type is compared as text such as "2".
 */
package model;

/**
 * 积分收支记录；type "2" 为收入
 */
public class JifenRecord {

    public String type;
    public String number;
    public String recordtime;
}
