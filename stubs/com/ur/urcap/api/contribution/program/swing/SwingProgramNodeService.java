// Stand-in for the URCap API's SwingProgramNodeService.
package com.ur.urcap.api.contribution.program.swing;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

/**
 * Unlike the URCap API, where this interface is generic, this stub has no view or contribution
 * type parameters.
 */
public interface SwingProgramNodeService {

    String getId();

    void configureContribution(ContributionConfiguration configuration);

    String getTitle(Locale locale);

    ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view,
            DataModel model, CreationContext context);
}
