// Stand-in for the host program's LanguagePack: the texts used here, in plain English.
package gui.tools;

public class LanguagePack {

    private static final TextResource TEXT_RESOURCE = new TextResource();

    public static TextResource getTextResource() {
        return TEXT_RESOURCE;
    }

    public static class TextResource {

        public String missingUrcap() {
            return "Missing URCap";
        }

        public String URCap() {
            return "URCap";
        }

        public String missingUrcapName(String name) {
            return "Missing URCap: " + name;
        }

        public String urcapMissingStatement() {
            return "The URCap of this node is not installed.";
        }

        public String urcapBrokenStatement() {
            return "The URCap of this node could not be loaded.";
        }

        public String programNodeTypeRaw() {
            return "Program node type:";
        }

        public String urcapNameColon() {
            return "URCap name:";
        }

        public String urcapDeveloper() {
            return "Developer:";
        }

        public String urcapMissingSuggestion() {
            return "Install the URCap to use this node.";
        }

        public String urcapBrokenSuggestion() {
            return "Reinstall the URCap or contact its developer.";
        }

        public String AdvancedViewStackTrace() {
            return "Stack trace";
        }

        public String urcapUnhandledexception() {
            return "Unhandled exception in URCap";
        }
    }
}
