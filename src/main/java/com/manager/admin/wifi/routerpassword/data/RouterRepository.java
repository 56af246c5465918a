/*
 * Builds lists of Router objects from JSON arrays stored as app assets. loadRouters reads
 * data.json, passes its text through the DataDecoder before parsing, and fills brand, model,
 * username and password. loadPopularRouters parses popular_router.json as it is and fills loginIp
 * instead of model. getInstance keeps one shared instance, and only instances built with a key can
 * run loadRouters.
 */
package com.manager.admin.wifi.routerpassword.data;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.manager.admin.wifi.routerpassword.model.Router;

public class RouterRepository {
    Context context;
    /**
     * Set by the first getInstance call; later calls return it and ignore their context and key.
     */
    public static RouterRepository instance;
    DataDecoder decoder;
    /**
     * Leaves decoder null, so loadRouters on such an instance throws NullPointerException at the
     * decode call.
     */
    public RouterRepository(Context context)
    {
        this.context=context;
    }
    public RouterRepository(Context context,String key)
    {
        this.context=context;
        this.decoder=new DataDecoder("DATA_KEY_PLACEHOLDER",key);
    }
    public static RouterRepository getInstance(Context context,String key)
    {
        if(instance==null)
        {
            instance=new RouterRepository(context,key);
        }
        return instance;
    }
    /**
     * Returns the whole asset as UTF-8 text, or null if opening or reading throws IOException; the
     * buffer is sized from available() before one read.
     */
    private String readAsset(String assetName) {
        try {
            InputStream is = context.getAssets().open(assetName); // Đọc từ thư mục assets
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<Router> loadRouters() {
        List<Router> routers = new ArrayList<>();
        try {
            String jsonString = readAsset("data.json");
            String decodedJson=decoder.decode(jsonString);
            JSONArray jsonArray = new JSONArray(decodedJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Router router = new Router();
                router.brand=jsonObject.getString("brand");
                router.model = jsonObject.getString("model");
                router.username = jsonObject.getString("username");
                router.password=jsonObject.getString("password");

                routers.add(router);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, for example a missing key in the third object. The
            // routers added before it are still returned, so a bad file yields a partial or empty
            // list rather than an error.
            e.printStackTrace();
        }
        return routers;
    }
    public List<Router> loadPopularRouters()
    {
        List<Router> routers = new ArrayList<>();
        try {
            String jsonString = readAsset("popular_router.json");

            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Router router = new Router();
                router.brand=jsonObject.getString("brand");
                router.loginIp=jsonObject.getString("loginip");
                router.username = jsonObject.getString("username");
                router.password=jsonObject.getString("password");

                routers.add(router);
            }
        } catch (JSONException e) {
            // Same partial-list behaviour as in loadRouters.
            e.printStackTrace();
        }
        return routers;
    }
}
