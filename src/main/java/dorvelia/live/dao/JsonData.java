/*
 * Wraps a response string that holds a code and a data field. The constructor extracts both once.
 * The getters then read data as a JSON object, a fastjson bean or a list.
 */
package dorvelia.live.dao;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据解析
 *
 */
public class JsonData {
    private String data;
    private int code;

    public JsonData(String data) {
        super();
        JSONObject json;
        try {
            // On a parse failure the exception is only printed, leaving code 0 and data null.
            // optInt and optString give 0 and an empty string when a key is missing.
            json = new JSONObject(data);
            this.code = json.optInt("code");
            this.data = json.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getDataString() {
        return data;
    }

    public boolean isOk() {
        // True only when data is exactly the string ok; code is not checked.
        return "ok".equals(data);
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        JSONObject json = null;
        try {
            // Parses data again on every call and returns null when data is not a JSON object, for
            // example an array.
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public <T> T getBean(Class<T> c) {
        T bean = null;
        try {
            // Any exception during binding is printed and gives null, so callers cannot tell a bad
            // payload from an empty one.
            bean = JSON.parseObject(data, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    public <T> List<T> getList(Class<T> c) {
        List<T> list = null;
        try {
            list = JSON.parseArray(data, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T getBean(Class<T> c, String d) {
        T bean = null;
        try {
            bean = JSON.parseObject(d, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
