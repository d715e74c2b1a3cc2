package common;

/**
 * Kinds of content the server knows, as sent for sharing and reporting.
 */
public class Constants {
    public static final String TYPE_HIRE = "1";
    public static final String TYPE_FREIGHT = "2";
    public static final String TYPE_SKILL = "3";
    public static final String TYPE_CIRCLE = "4";
    public static final String TYPE_COMMENT = "5";
    public static final String TYPE_USER = "6";
}
