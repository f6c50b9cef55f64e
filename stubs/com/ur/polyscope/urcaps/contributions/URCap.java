// Stand-in for the host program's URCap contribution marker.
package com.ur.polyscope.urcaps.contributions;

public interface URCap {
}
