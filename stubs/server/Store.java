/*
 * Part of the stand-in backend (see StubServer): the in-memory store. Named lists of JSON records
 * that the handlers fill from what the app sent, files uploaded (served back by host and path),
 * and what only a server owns, read from the data files under stubs/server/data/.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> lists = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** A new id, unique in this run. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The named list, made empty on first use; safe to read while the server's thread adds to it. */
    public synchronized List<JSONObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The first record of the named list whose field equals the value, or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (JSONObject record : list(name)) {
            if (value != null && String.valueOf(value).equals(record.getString(field))) {
                return record;
            }
        }
        return null;
    }

    /** The server's own data of a data file (stubs/server/data/NAME.json), read once. */
    public synchronized JSONObject data(String name) {
        String key = "data:" + name;
        if (!lists.containsKey(key)) {
            try (InputStream in = Store.class.getResourceAsStream("/server/data/" + name + ".json")) {
                byte[] bytes = in.readAllBytes();
                list(key).add(JSON.parseObject(new String(bytes, StandardCharsets.UTF_8)));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("no data file " + name, e);
            }
        }
        return lists.get(key).get(0);
    }

    /** A copy of the array under key in a data file, for handing out. */
    public JSONArray dataArray(String name, String key) {
        JSONArray array = data(name).getJSONArray(key);
        return array == null ? new JSONArray() : (JSONArray) array.clone();
    }
}
