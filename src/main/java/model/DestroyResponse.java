package model;

/**
 * The answer of a call whose caller only checks that it came.
 */
public class DestroyResponse {
}
