// Stand-in for the URCap API's ProgramNodeServiceConfigurable.
package com.ur.urcap.api.contribution;

public interface ProgramNodeServiceConfigurable {

    void configureContribution(ProgramNodeConfiguration configuration);
}
