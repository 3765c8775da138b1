package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

/**
 * Keys and addresses shared by the SDK.
 */
public class Constant {
    /**
     * Device-info key under which the SDK server address ("http://host:port") is stored.
     */
    public static final String DEVICEINFOKEY_SERVERIP = "serverip";

    /**
     * Built-in SDK servers, used when no address is stored. Placeholder address.
     */
    public static final String[] URL_SDK = {"https://sdk.example"};
}
