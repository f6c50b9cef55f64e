/*
 * Adapts a ProgramNodeService to the ProgramNodeServiceAdapter interface. Most queries are
 * forwarded to the service, while the sorting id and the debugging flags come from the
 * configuration built in setHTMLProgramNodeService. That method must be called before any other,
 * because every other member reads fields it sets. A configurable service gets one call to
 * configureContribution through a proxy, which is then switched to ignore.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.NonUserInsertable;
import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.ProgramNodeServiceConfigurable;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.proxy.SwitchableProxy;
import com.ur.urcap.proxy.SwitchableProxyCapable;

public class HTMLProgramNodeServiceAdapter implements ProgramNodeServiceAdapter {
   private ProgramNodeService programNodeService;
   private HTMLProgramNodeContributionConfigurationImpl htmlConfiguration;
   private ProgramNodeConfiguration htmlConfigurationProxy;

   public void setHTMLProgramNodeService(ProgramNodeService programNodeService, HTMLProgramNodeContributionConfigurationProvider configurationProvider) {
      this.programNodeService = programNodeService;
      // The configuration is tied to the URCap class resolved from the service.
      this.htmlConfiguration = configurationProvider.get(URCapClassResolver.getURCapClass(programNodeService));
      if (programNodeService instanceof ProgramNodeServiceConfigurable) {
         this.callConfigureContribution((ProgramNodeServiceConfigurable)programNodeService);
      }

   }

   private void callConfigureContribution(ProgramNodeServiceConfigurable programNodeService) {
      try {
         this.htmlConfigurationProxy = SwitchableProxy.createForwardingProxy(this.htmlConfiguration);
         // The service receives the proxy rather than the configuration itself.
         programNodeService.configureContribution(this.htmlConfigurationProxy);
      } finally {
         // The finally block switches the proxy to ignore even if configureContribution throws.
         SwitchableProxy.switchToIgnore((SwitchableProxyCapable)this.htmlConfigurationProxy);
      }

   }

   public String getId() {
      return this.programNodeService.getId();
   }

   public double getSortingId() {
      // Returns 0.0 if the service is not configurable or never set a display order.
      return this.htmlConfiguration.getDisplayOrderId();
   }

   public boolean isDeprecated() {
      return this.programNodeService.isDeprecated();
   }

   public boolean isChildrenAllowed() {
      return this.programNodeService.isChildrenAllowed();
   }

   public boolean canPauseOnNode() {
      // Reads the unwrapped debugging model; the three methods below do the same.
      return this.htmlConfiguration.getProgramDebuggingSupportModel().canPauseOnNode();
   }

   public boolean canPauseOnChildNodes() {
      return this.htmlConfiguration.getProgramDebuggingSupportModel().canPauseOnChildNodes();
   }

   public boolean canStartFromNode() {
      return this.htmlConfiguration.getProgramDebuggingSupportModel().canStartFromNode();
   }

   public boolean canStartFromChildNode() {
      return this.htmlConfiguration.getProgramDebuggingSupportModel().canStartFromChildNode();
   }

   public String getTitle() {
      return this.programNodeService.getTitle();
   }

   public ProgramNodeContribution createNode(URCapAPI api, DataModel dataModel, boolean isCloningOrLoading) {
      ProgramNodeContribution programNode = this.programNodeService.createNode(api, dataModel);
      if (programNode == null) {
         // A null node is reported as a NullPointerException that names the service class, for
         // example "MyService.createNode() returned null.".
         throw new NullPointerException(this.programNodeService.getClass().getSimpleName() + ".createNode() returned null.");
      } else {
         return programNode;
      }
   }

   public Class getURCapClass() {
      return URCapClassResolver.getURCapClass(this.programNodeService);
   }

   public boolean isUserInsertable() {
      // A service is insertable unless its class implements or extends NonUserInsertable.
      return !NonUserInsertable.class.isAssignableFrom(this.programNodeService.getClass());
   }
}
