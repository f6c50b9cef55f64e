// Stand-in for the URCap API's ProgramNodeContribution (only the type is used here).
package com.ur.urcap.api.contribution;

public interface ProgramNodeContribution {
}
