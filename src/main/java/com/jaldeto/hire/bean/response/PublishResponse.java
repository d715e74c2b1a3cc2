package com.jaldeto.hire.bean.response;

/**
 * The answer of a publish or send call; callers only check that it came.
 */
public class PublishResponse {
}
