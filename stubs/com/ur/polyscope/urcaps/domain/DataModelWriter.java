// Stand-in for the host program's DataModelWriter, handed in by the host: writes a typed data
// model value that it accepts.
package com.ur.polyscope.urcaps.domain;

import com.ur.polyscope.persistence.PersistWriter;

public interface DataModelWriter {

    boolean canWrite(Object value);

    void writeKeyValue(Object value, String key, PersistWriter writer);
}
