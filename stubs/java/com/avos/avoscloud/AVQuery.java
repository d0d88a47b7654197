// Stand-in for LeanCloud's AVQuery: finds the saved objects of one class whose fields equal the
// values asked for. The callback is called at once.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AVQuery<T extends AVObject> {
    private final String className;
    private final Class<T> type;
    private final Map<String, Object> equalTo = new HashMap<>();

    AVQuery(String className, Class<T> type) {
        this.className = className;
        this.type = type;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    /**
     * Each hit is a new object holding the saved fields, as a query of the cloud gives.
     */
    public void findInBackground(FindCallback<T> callback) {
        List<T> found = new ArrayList<>();
        Map<String, Map<String, Object>> table = AVObject.saved.get(className);
        if (table != null) {
            for (Map.Entry<String, Map<String, Object>> entry : table.entrySet()) {
                if (matches(entry.getValue())) {
                    try {
                        T object = type.getDeclaredConstructor().newInstance();
                        object.objectId = entry.getKey();
                        object.fields.putAll(entry.getValue());
                        found.add(object);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        callback.done(found, null);
    }

    private boolean matches(Map<String, Object> fields) {
        for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
            if (!Objects.equals(fields.get(condition.getKey()), condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
