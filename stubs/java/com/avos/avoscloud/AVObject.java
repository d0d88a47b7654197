// Stand-in for LeanCloud's AVObject: a cloud object of named fields. The cloud is kept in memory:
// a save stores a copy of the object's fields under its class name and id, and AVQuery searches
// what was saved. Callbacks are called at once, with no error.
package com.avos.avoscloud;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AVObject {

    /**
     * Saved fields by class name, then by object id.
     */
    static final Map<String, Map<String, Map<String, Object>>> saved = new HashMap<>();

    final String className;
    String objectId;
    final Map<String, Object> fields = new HashMap<>();

    AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    public Object get(String key) {
        return fields.get(key);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        save();
        if (callback != null) {
            callback.done(null);
        }
    }

    public static void saveAllInBackground(Collection<? extends AVObject> objects, SaveCallback callback) {
        for (AVObject object : objects) {
            object.save();
        }
        callback.done(null);
    }

    private void save() {
        if (objectId == null) {
            objectId = UUID.randomUUID().toString().replace("-", "");
        }
        Map<String, Map<String, Object>> table = saved.get(className);
        if (table == null) {
            table = new LinkedHashMap<>();
            saved.put(className, table);
        }
        table.put(objectId, new HashMap<>(fields));
    }
}
