// Stand-in for the host program's ExtendedContribution (only the type is used here).
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

public interface ExtendedContribution {
}
