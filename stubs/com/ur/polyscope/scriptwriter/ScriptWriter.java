// Stand-in for the host program's ScriptWriter (only the type is used here).
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {
}
