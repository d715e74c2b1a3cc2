/*
 * A plain holder filled by the constructor; its public fields stay writable afterwards.
 */
package model;

/**
 * 本机通讯录的一条
 */
public class ContactEntry {

    public String name;
    public String phone;
    public String sortLetter;

    public ContactEntry(String name, String phone, String sortLetter) {
        this.name = name;
        this.phone = phone;
        this.sortLetter = sortLetter;
    }
}
