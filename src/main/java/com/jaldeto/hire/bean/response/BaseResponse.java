package com.jaldeto.hire.bean.response;

import java.io.Serializable;

/**
 * The answer of a call whose caller checks the reply code; code is the envelope's code.
 */
public class BaseResponse implements Serializable {

    public int code;
}
