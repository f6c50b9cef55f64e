// Stand-in for the host program's ExceptionHandler, the type under which the host holds the
// URCap exception handler.
package com.ur.polyscope.urcaps;

public interface ExceptionHandler {
}
