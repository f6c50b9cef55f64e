// Stand-in for the host program's TypedOptionsSection: a data model section of primitive (text)
// entries and typed (object) entries, each kept in insertion order.
package com.ur.polyscope.persistence;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TypedOptionsSection {

    protected LinkedHashMap<String, String> primitives = new LinkedHashMap<>();
    protected LinkedHashMap<String, Object> typed = new LinkedHashMap<>();

    public void setString(String key, String value) {
        primitives.put(key, value);
    }

    public void setObject(String key, Object value) {
        typed.put(key, value);
    }

    public Iterator<Map.Entry<String, String>> getPrimitivesIterator() {
        return primitives.entrySet().iterator();
    }

    public Iterator<Map.Entry<String, Object>> getTypedIterator() {
        return typed.entrySet().iterator();
    }
}
