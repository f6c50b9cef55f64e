// Stand-in for the host program's URCapErrorHandler (only the type is used here).
package com.ur.polyscope.urcaps;

public interface URCapErrorHandler {
}
