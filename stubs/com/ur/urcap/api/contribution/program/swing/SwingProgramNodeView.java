// Stand-in for the URCap API's SwingProgramNodeView (only the type is used here).
package com.ur.urcap.api.contribution.program.swing;

public interface SwingProgramNodeView {
}
