// Stand-in for the host program's ChildrenScriptWriter (only the type is used here).
package com.ur.polyscope.scriptwriter;

public class ChildrenScriptWriter {
}
