// Stand-in for the host program's ContributionSet: the URCaps that the host has registered.
package com.ur.polyscope.urcaps.contributions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContributionSet {

    private final List<URCap> contributions = new ArrayList<>();

    public void add(URCap urcap) {
        contributions.add(urcap);
    }

    public Collection<URCap> getContributions() {
        return contributions;
    }
}
