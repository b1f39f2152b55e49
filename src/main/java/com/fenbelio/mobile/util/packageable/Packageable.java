package com.fenbelio.mobile.util.packageable;

import java.io.IOException;

/**
 * Indicates an object can be written into a package, and can be read out of a package.
 * Classes implementing this interface are responsible for assembling and disassembling itself.
 */
public interface Packageable {

    /**
     * Attempt to load object data from a stream package.
     *
     * @throws IOException            if an io error occurred when streaming.
     * @throws ClassNotFoundException if a packageable class that was being deserialized cannot be found.
     */
    public void readFromPackage(PackageInputStream stream)
            throws IOException, ClassNotFoundException;

    /**
     * Attempt to write data to an output stream.
     *
     * @throws IOException if an io error occurred during writing
     */
    public void writeToPackage(PackageOutputStream stream)
            throws IOException;
}
