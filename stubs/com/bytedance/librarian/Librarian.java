// Stand-in for the Librarian native library loader (outside code, not served by any registry): it
// looks for the library on the system's library path; no library is shipped here, so it fails as a
// loader does for a library that is not there.
package com.bytedance.librarian;

public class Librarian {

    public static void loadLibraryForModule(String libraryName, String version) {
        try {
            System.loadLibrary(libraryName);
        } catch (UnsatisfiedLinkError e) {
            throw new UnsatisfiedLinkError(libraryName + " " + version + ": " + e.getMessage());
        }
    }
}
