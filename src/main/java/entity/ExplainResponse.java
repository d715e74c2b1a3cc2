/*
 * A response with a single text field and nothing else.
 */
package entity;

/**
 * 提现说明
 */
public class ExplainResponse {

    public String explain;
}
