// Stand-in for the host program's Variable (only the type is used here).
package com.ur.view.variables.core;

public class Variable {
}
