// Stand-in for the host program's URCapClassResolver: the URCap class of a service is its own
// class here.
package com.ur.polyscope.urcaps.nodeservices;

public class URCapClassResolver {

    public static Class getURCapClass(Object service) {
        return service.getClass();
    }
}
