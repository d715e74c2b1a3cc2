/*
 * A Serializable plain holder, so it can go into an Intent extra.
 */
package model;

import java.io.Serializable;

/**
 * 名片：公司、职位、描述
 */
public class CompanyBean implements Serializable {

    public String name;
    public String jobs;
    public String experience;
}
