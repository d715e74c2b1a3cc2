/*
 * One money record: amount and time as text, plus a status code.
 */
package model;

/**
 * 充值或保证金记录
 */
public class MarginRecord {

    public String money;
    public String time;
    public int status;
}
