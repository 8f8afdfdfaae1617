package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the QuickSDK channel SDK's order: what the game asks the channel to bill. It keeps
 * what it is given, in the order given, for the log.
 */
public class OrderInfo {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) {
        fields.put("CpOrderID", value);
    }

    public void setGoodsName(String value) {
        fields.put("GoodsName", value);
    }

    public void setGoodsDesc(String value) {
        fields.put("GoodsDesc", value);
    }

    public void setCount(int value) {
        fields.put("Count", value);
    }

    public void setAmount(double value) {
        fields.put("Amount", value);
    }

    public void setGoodsID(String value) {
        fields.put("GoodsID", value);
    }

    public void setExtrasParams(String value) {
        fields.put("ExtrasParams", value);
    }

    public String getCpOrderID() {
        return (String) fields.get("CpOrderID");
    }

    @Override
    public String toString() {
        return "OrderInfo" + fields;
    }
}
