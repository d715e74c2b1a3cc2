/*
 * Reads resultStatus straight from the map, then splits the result string on "&" into key=value
 * pairs and keeps only result_code and auth_code. Every field stays null when the map, the result
 * string or the key is missing.
 */
package entity;

import java.util.Map;

/**
 * 支付宝授权结果；result形如 "success=true&result_code=200&auth_code=xxx"
 */
public class AlipayResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AlipayResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // A pair with no "=" is skipped; splitting at the first "=" keeps any later "=" inside
            // the value.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Strips one pair of surrounding quotes, so "\"abc\"" gives abc; the length check
            // stops a lone quote from failing in substring.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
