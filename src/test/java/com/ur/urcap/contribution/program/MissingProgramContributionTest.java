/*
 * Checks the placeholder contribution that stands in for a program node whose URCap is absent.
 * Each instance builds a model holding three variable values, two of which wrap the same host
 * Variable, plus one plain string, so the tests can see duplicates collapse and non-variables
 * ignored. The tests cover tree titles, stored URCap info, copying of meta info and models, the
 * set of referenced variables, substitution of one variable for another, and the fixed answers the
 * placeholder gives.
 */
package com.ur.urcap.contribution.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.urcap.domain.variable.AbstractVariable;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.view.variables.core.Variable;

import gui.polyscope.contribution.TypedProgramNodeModel;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MissingProgramContributionTest {

    /**
     * One factory serves both the contribution and the model values it inspects.
     */
    private final VariableFactoryImpl variables = new VariableFactoryImpl();
    private final MissingProgramContribution contribution = new MissingProgramContribution(variables);
    private final TypedProgramNodeModel model = new TypedProgramNodeModel();
    private final Variable first = new Variable();
    private final Variable second = new Variable();

    public MissingProgramContributionTest() {
        contribution.setId("gone.node");
        contribution.setProgramNodeModel(model);
        // Keys a and b wrap first and c wraps second, so three variable values yield the
        // two-element set {first, second}.
        model.setObject("a", variables.createVariable(first));
        model.setObject("b", variables.createVariable(first));
        model.setObject("c", variables.createVariable(second));
        model.setObject("text", "not a variable");
    }

    @Test
    public void titlesNameTheTypeThenTheClassThenTheGenericURCap() {
        assertEquals("Missing URCap", contribution.getTitle());
        contribution.setURCapInfo("com.demo.Node", "Demo", "Demo Vendor", "Demo node");
        assertEquals("Missing URCap: Demo node", contribution.getTreeTitle());
        contribution.setURCapInfo("com.demo.Node", "Demo", "Demo Vendor", "");
        assertEquals("Missing URCap: com.demo.Node", contribution.getTreeTitle());
        contribution.setURCapInfo(null, null, null, null);
        assertEquals("Missing URCap: URCap", contribution.getTreeTitle());
    }

    @Test
    public void keepsTheURCapInfoItIsGiven() {
        contribution.setURCapInfo("com.demo.Node", "Demo", "Demo Vendor", "Demo node");
        assertEquals("Demo", contribution.getURCapName());
        assertEquals("Demo Vendor", contribution.getURCapDeveloper());
        assertEquals("Demo node", contribution.getURCapProgramNodeType());
        assertTrue(contribution.hasURCapDetails());

        contribution.setURCapInfo(null, null, null, null);
        // Null name and developer read back as empty strings, and with every field null there are
        // no details.
        assertEquals("", contribution.getURCapName());
        assertEquals("", contribution.getURCapDeveloper());
        assertFalse(contribution.hasURCapDetails());
        contribution.setURCapInfo(" ", null, " Demo Vendor ", " ");
        // A developer with text inside the spaces is enough for details to be reported, even with
        // the other fields blank or null.
        assertTrue(contribution.hasURCapDetails());

        // After refreshURCapInfo the node type reads as the generic title and the developer as
        // empty, so the values set just before are not kept.
        contribution.refreshURCapInfo();
        assertEquals("Missing URCap", contribution.getURCapProgramNodeType());
        assertEquals("", contribution.getURCapDeveloper());
    }

    @Test
    public void copiesKeepTheDescriptionAndGetTheirOwnModel() {
        contribution.setURCapInfo("com.demo.Node", "Demo", "Demo Vendor", "Demo node");
        MissingProgramContribution other = new MissingProgramContribution(variables);
        other.setId("other");
        // cloneMetaInfo copies the description fields onto the target but leaves its own id and
        // its null model untouched.
        contribution.cloneMetaInfo(other);
        assertEquals("other", other.getId());
        assertNull(other.getProgramNodeModel());
        assertEquals("Demo node", other.getURCapProgramNodeType());
        assertEquals("Demo Vendor", other.getURCapDeveloper());

        // The copy keeps the id and URCap info but gets its own model: writing a string into the
        // copy's "a" leaves the original's first entry a variable wrapper.
        MissingProgramContribution copy = (MissingProgramContribution) contribution.createNodeWithModelCloned().getContribution();
        assertNotSame(contribution, copy);
        assertEquals("gone.node", copy.getId());
        assertEquals("Demo", copy.getURCapName());
        assertNotSame(model, copy.getProgramNodeModel());
        copy.getProgramNodeModel().setObject("a", "changed");
        assertTrue(model.getTypedIterator().next().getValue() instanceof AbstractVariable);
        // Even with "a" overwritten in the copy, "b" still wraps first and "c" wraps second, so
        // the copy's set is still {first, second}.
        assertEquals(new HashSet<>(Arrays.asList(first, second)), copy.getReferencedVariables());
    }

    @Test
    public void referencedVariablesAreTheDistinctHostVariables() {
        assertEquals(new HashSet<>(Arrays.asList(first, second)), contribution.getReferencedVariables());
    }

    @Test
    public void substitutionReplacesEveryValueThatWrapsTheOldVariable() {
        Variable replacement = new Variable();
        // Both "a" and "b" wrapped first, so after one call the set becomes {replacement, second}
        // with no trace of first.
        assertTrue(contribution.doSubstituteReference(first, replacement));
        assertEquals(new HashSet<>(Arrays.asList(replacement, second)), contribution.getReferencedVariables());
    }

    @Test
    public void substitutionChangesNothingForANullOldAnotherTypeOrTheSameVariable() {
        // Four refusals, each returning false: a null old value, a non-Variable replacement,
        // replacing a variable by itself, and an old variable that no value wraps.
        assertFalse(contribution.doSubstituteReference(null, new Variable()));
        assertFalse(contribution.doSubstituteReference(first, "no variable"));
        assertFalse(contribution.doSubstituteReference(first, first));
        assertFalse(contribution.doSubstituteReference(new Variable(), second));
        assertEquals(new HashSet<>(Arrays.asList(first, second)), contribution.getReferencedVariables());
    }

    @Test
    public void fixedAnswersOfThePlaceholder() {
        ScriptWriter writer = new ScriptWriter();
        assertTrue(contribution.isChildrenAllowed());
        assertTrue(contribution.isPlaceHolderRequired());
        assertTrue(contribution.isUndefined());
        assertTrue(contribution.isThirdParty());
        assertTrue(contribution.isNonUserInsertable());
        // The writer passed in comes back as the same instance, with a null second argument
        // accepted.
        assertSame(writer, contribution.generateScriptCode(writer, null));
    }
}
