/*
 * Serializable holder of a report target: a name, ids and a type, all text.
 */
package model;

import java.io.Serializable;

/**
 * 举报对象
 */
public class ReportType implements Serializable {

    public String name;
    public String id;
    public String type;
    public String other_id;
    public String report_id;
}
