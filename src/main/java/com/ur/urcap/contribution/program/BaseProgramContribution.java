/*
 * Defines the default behaviour of a program-node contribution that describes a missing or broken
 * URCap node. By default it is undefined, third-party and not user-insertable, it writes no
 * script, and its titles and labels come from localized missing/broken URCap text. Meta
 * information (type, name, developer, class name) is set through setURCapInfo or refreshURCapInfo,
 * and cloneMetaInfo copies it to another instance. The typed model is scanned for AbstractVariable
 * entries to report referenced variables and to swap one variable for another. The model must be
 * set before any model-based method is called.
 */
package com.ur.urcap.contribution.program;

import com.ur.lang.StringUtils;
import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.util.Optional;
import com.ur.view.variables.core.Variable;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;
import gui.program.GetVariables;
import gui.program.SetContributableProgramNode;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;

public abstract class BaseProgramContribution implements Contribution, SetContributableProgramNode, GetVariables {

	/**
	 * Used only by doSubstituteReference, to wrap each replacement variable before it is stored in
	 * the model.
	 */
	private final VariableFactoryImpl variableFactory;
	protected String URCapName = "";
	protected String URCapDeveloper = "";
	protected String URCapProgramNodeType = "";
	protected String className = "";
	protected String id = "";
	protected ContributableProgramNode node = null;
	/**
	 * Stays null until setProgramNodeModel is called; getReferencedVariables,
	 * doSubstituteReference and createNodeWithModelCloned dereference it without a check.
	 */
	protected TypedProgramNodeModel model = null;

	public BaseProgramContribution(VariableFactoryImpl variableFactory) {
		this.variableFactory = variableFactory;
	}

	@Override
	public void setId(String id) { this.id = (id == null) ? "" : id; }

	@Override
	public void setProgramNodeModel(TypedProgramNodeModel model) {	this.model = model;	}

	@Override
	public TypedProgramNodeModel getProgramNodeModel() { return this.model;	}

	public void setNode(ContributableProgramNode node) { this.node = node; }

	@Override
	public boolean isChildrenAllowed() { return true; }

	@Override
	public boolean isPlaceHolderRequired() { return true; }

	@Override
	public String getId() { return this.id; }

	/**
	 * Returns "" for every attribute, so refreshURCapInfo leaves the name and developer empty
	 * unless a subclass overrides this.
	 */
	public String getBundleAttribute(String attribute) { return ""; }

	public String getTitle() { return LanguagePack.getTextResource().missingUrcap(); }

	public String getTreeTitle() {
		String type = getURCapProgramNodeType();
		// getURCapProgramNodeType already falls back to className, so the generic URCap text is
		// used only when both are empty.
		if (type.isEmpty()) type = LanguagePack.getTextResource().URCap();
		return LanguagePack.getTextResource().missingUrcapName(type);
	}

	public Class getBackendClass() {	return this.getClass();	}

	public JComponent getErrorView() { return null; }

	protected boolean hasURCapDetails() {
		// True when at least one of the three values is non-empty after trimming; for example,
		// three blank strings give "" and therefore false.
		String details = StringUtils.trim(getURCapProgramNodeType()) +
				StringUtils.trim(getURCapName()) +
				StringUtils.trim(getURCapDeveloper());

		return !details.isEmpty();
	}

	protected String getLabelStatement(boolean exists) {
		// The flag chooses the "missing" wording when true and the "broken" wording when false;
		// getLabelSuggestion makes the same choice.
		if (exists) return LanguagePack.getTextResource().urcapMissingStatement();
		return LanguagePack.getTextResource().urcapBrokenStatement();
	}

	protected String getLabelUrcapType() { return LanguagePack.getTextResource().programNodeTypeRaw(); }

	protected String getLabelUrcapName() { return LanguagePack.getTextResource().urcapNameColon(); }

	protected String getLabelDeveloper() { return LanguagePack.getTextResource().urcapDeveloper(); }

	protected String getLabelSuggestion(boolean exists) {
		if (exists) return LanguagePack.getTextResource().urcapMissingSuggestion();
		return LanguagePack.getTextResource().urcapBrokenSuggestion();
	}

	public boolean openView() { return true; }
	
	public void closeView() { }

	public boolean isUndefined() { return true; }

	public boolean isThirdParty() { return true; }

	public ScriptWriter generateScriptCode(ScriptWriter scriptWriter, ChildrenScriptWriter childrenScriptWriter) {
		return scriptWriter;
	}

	public boolean isNonUserInsertable() {
		return true;
	}
	
	/**
	 * Object.clone() is shallow, so the copy shares node and model with this instance.
	 * createNodeWithModelCloned gives its copy a model of its own.
	 */
	public Contribution clone() {
		BaseProgramContribution clone = null;
		try { clone = (BaseProgramContribution) super.clone(); }
		catch (CloneNotSupportedException e) { throw new Error(e.toString());}
		return clone;
	}

	@Override
	public ContributableProgramNode createNodeWithModelCloned() {
		BaseProgramContribution clone = (BaseProgramContribution) this.clone();
		// Without this line the new node would write into the original node's model.
		clone.model = this.model.clone();
		return new ContributableProgramNode(clone);
	}
	
	/**
	 * Copies only the four meta strings, not id, node or model; a destination of any other type is
	 * left unchanged.
	 */
	public void cloneMetaInfo(Contribution dest) {
		if (dest instanceof BaseProgramContribution) {
			BaseProgramContribution destPC = (BaseProgramContribution)dest;

			destPC.URCapName = this.URCapName;
			destPC.URCapDeveloper = this.URCapDeveloper;
			destPC.URCapProgramNodeType = this.URCapProgramNodeType;
			destPC.className = this.className;
		}
	}
	
	public String getURCapDeveloper() { return this.URCapDeveloper; }

	public String getURCapProgramNodeType() {
		String type = URCapProgramNodeType;
		// A null or empty type falls back to className.
		if (StringUtils.isNullOrEmpty(type)) type = this.className;
		return type;
	}

	public String getURCapName() { return this.URCapName; }

	public void setURCapInfo(String className, String name, String developer, String type) {
		// Each null argument is stored as "", so the getters never return null.
		this.className = (className == null) ? "" : className;
		this.URCapName = (name == null) ? "" : name;
		this.URCapDeveloper = (developer == null) ? "" : developer;
		this.URCapProgramNodeType = (type == null) ? "" : type;
	}

	public void refreshURCapInfo() {
		// In this class getTitle yields the missing-URCap text, so the type becomes that text
		// rather than a real node type.
		this.URCapProgramNodeType = getTitle();
		this.URCapName = getBundleAttribute("Bundle-Name");
		this.URCapDeveloper = getBundleAttribute("Bundle-Vendor");
	}

	public Collection<Variable> getReferencedVariables() {
		// A set is used so that a variable referenced under several keys is reported once.
		Set<Variable> variableSet = new HashSet<Variable>();
		Iterator<Map.Entry<String, Object>> iterator;
		iterator = model.getTypedIterator();

		while (iterator.hasNext()) {
			Map.Entry<String, Object> next = iterator.next();
			Object value = next.getValue();

			if (value instanceof AbstractVariable) {
				// Reports the variable held inside the wrapper, not the wrapper stored in the
				// model.
				variableSet.add(((AbstractVariable) value).getRealVariable());
			}
		}

		return variableSet;
	}
	
	public boolean doSubstituteReference(Object oldVal, Object newVal)	{

        boolean substituted = false;
		// Iterating over a clone lets model.setObject replace entries during the loop without
		// disturbing the iterator.
		TypedProgramNodeModel clonedModel = this.model.clone();
		Iterator<Map.Entry<String, Object>> iterator = clonedModel.getTypedIterator();

		while (iterator.hasNext()) {

			Map.Entry<String, Object> next = iterator.next();
			String key = next.getKey();
			Object value = next.getValue();

			// Every matching key is replaced, each with a new wrapper built from newVal, and the
			// method returns true if at least one key changed; if oldVal equals newVal, or newVal
			// is not a Variable, nothing changes and it returns false.
			if (isCorrectValue(oldVal, value) && isSubstituteCorrectType(newVal) && isSubstituteDifferentFromOriginal(oldVal,newVal)) {
				model.setObject(key, variableFactory.createVariable((Variable)newVal));
				substituted = true;
			}
		}

		return substituted;
	}

	private boolean isCorrectValue(Object oldVal, Object value) {

		// An entry whose wrapper holds a null variable never matches.
		return value instanceof AbstractVariable && ((AbstractVariable)value).getRealVariable() != null && ((AbstractVariable)value).getRealVariable().equals(oldVal);
	}

	private boolean isSubstituteDifferentFromOriginal(Object oldVal, Object newVal){

		// A null oldVal never triggers a substitution.
		return oldVal != null && !oldVal.equals(newVal);
	}

	private boolean isSubstituteCorrectType(Object newVal) {

		return newVal instanceof Variable;
	}

	public void showExceptionDialog(Exception e) {}

	public Optional<ExtendedContribution> getExtendedContribution() {
		return Optional.empty();
	}

	public <T> Optional<T> getContributionAs(Class<T> ifc) {
		return Optional.empty();
	}
}
