/*
 * Splits a stored file name into parts; listEntries builds one entry per file and keeps those
 * marked valid. A name counts only if it ends with table suffix 4869, and the part before that
 * suffix is split at the first table separator into prefix and suffix.
 */
package app.crypto;

import app.proxy.StringTable;

public final class FileEntry {

    public boolean valid = false;

    public String prefix;

    public String suffix;

    public String fileName;

    public String baseName;

    /**
     * For names that don't match, the fields stay null and valid stays false. The suffix starts 9
     * characters after the separator's index.
     */
    public FileEntry ( String name ) {

        if ( name.endsWith ( StringTable.get ( 4869 ) ) ) {

            // The base ends where the trailing suffix begins.
            String base = name.substring ( 0, name.lastIndexOf ( StringTable.get ( 4869 ) ) );
            if ( base.contains ( StringTable.get ( 4870 ) ) ) {

                int sepIndex = base.indexOf ( StringTable.get ( 4870 ) );
                prefix = base.substring ( 0, sepIndex );
                suffix = base.substring ( sepIndex + 9 );

            } else {

                prefix = base;
                suffix = StringTable.get ( 4871 );

            }

            fileName = name;
            baseName = base.concat ( StringTable.get ( 4872 ) );

            valid = true;

        }

    }

    @Override
    public final String toString () {

        return ( StringTable.get ( 4873 ) ) + prefix + StringTable.get ( 4874 ) + suffix + StringTable.get ( 4875 ) + fileName + StringTable.get ( 4876 ) + baseName + StringTable.get ( 4877 ) + valid;

    }

}
