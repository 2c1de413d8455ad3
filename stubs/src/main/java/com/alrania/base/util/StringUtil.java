/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtil {
    private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
    private static final String UNITS = "仟佰拾亿仟佰拾万仟佰拾元角分";

    /**
     * 金额转为定长的中文大写（每一位数字后跟其单位，高位补零），如 12.5 得 "零仟零佰...壹拾贰元伍角零分"。
     */
    public static String convertToChineseNumeral2(double amount) {
        long fen = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        String digits = String.format("%0" + UNITS.length() + "d", fen);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNITS.length(); i++) {
            sb.append(DIGITS.charAt(digits.charAt(i) - '0')).append(UNITS.charAt(i));
        }
        return sb.toString();
    }
}
