package com.ralnoren.khbnew.base;

/**
 * Values handed between the pay screens and the screens that verify the payment.
 */
public class CommonData {
    /**
     * Order number of the payment last started.
     */
    public static String out_trade_no;
}
