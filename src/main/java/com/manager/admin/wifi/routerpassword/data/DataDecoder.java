/*
 * The constructor keeps neither its name nor its key, so every instance behaves the same way.
 * decode ignores its argument, even null, and throws JSONException before returning anything, so
 * every caller must handle that exception.
 */
package com.manager.admin.wifi.routerpassword.data;

import org.json.JSONException;

/**
 * Stand-in, not the real decoder: data.json is stored encoded to hide the app's own data, so no
 * working decoder and no plain data.json ship here. decode always refuses with a JSONException,
 * which RouterRepository.loadRouters catches, so that list stays empty.
 */
public class DataDecoder {
    public DataDecoder(String name, String key)
    {
    }
    public String decode(String data) throws JSONException
    {
        throw new JSONException("DataDecoder is a stand-in and decodes nothing");
    }
}
