// Stand-in for the host program's InstallationTreeSelector; the host's tree is not rebuilt here.
package gui.polyscope;

public class InstallationTreeSelector {

    public void revalidateTree() {
    }
}
