package common;

/**
 * Kinds of news that carry a badge, with the type code a push message gives them.
 */
public enum OrderType {
    HIRE_ORDER_DEAL(21),
    HIRE_ORDER_ING(22),
    HIRE_ORDER_OVER(23),
    SKILL_ORDER_DEAL(24),
    SKILL_ORDER_ING(25),
    SKILL_ORDER_OVER(26),
    FANS(31),
    LIKE(32);

    public final int code;

    OrderType(int code) {
        this.code = code;
    }

    boolean isOrder() {
        return code < FANS.code;
    }

    /**
     * The type with this push code, or null for a code that carries no badge.
     */
    public static OrderType fromCode(int code) {
        for (OrderType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
