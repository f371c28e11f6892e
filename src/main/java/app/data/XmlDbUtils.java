/*
 * Two helper groups share this class. The DOM helpers parse a byte stream into a Document and read
 * descendant elements and their first text, returning null or a default string for a null element.
 * The SQLite helpers list a table's columns and restrict the database file to its owner.
 * verifySchema, built on getColumnNames, makes sure a table exists with the expected columns.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.support.v4.media.b_2;
import app.measurement.Logger2;
import app.proxy.StringTable;
import xml.XmlException;

// Low-level helpers for parsing XML and working with
// SQLiteDatabase/cursor metadata.

public abstract class XmlDbUtils
{
    public static Document parseXml(ByteArrayInputStream xmlStream) throws XmlException
    {
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Only whitespace the parser can recognise as ignorable element content is dropped,
            // which normally needs a DTD-validating parse.
            dbf.setIgnoringElementContentWhitespace(true);
            // Refuse external entities where the parser supports these features.
            try
            {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch(ParserConfigurationException ignored)
            {
            }
            // A factory that rejects those feature names is still used, with its default settings.
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(xmlStream);
            return doc;
        }
        catch(ParserConfigurationException e)
        {
            // Configuration, parse and read failures are printed and then surface as the same
            // XmlException, with no cause attached.
            e.printStackTrace();
            throw new XmlException();
        }
        catch(SAXException e)
        {
            e.printStackTrace();
            throw new XmlException();
        }
        catch(IOException e)
        {
            e.printStackTrace();
            throw new XmlException();
        }
    }

    public static Element getChildElement(Element parent, String name)
    {
        // getElementsByTagName searches all descendants, so the first match in document order is
        // returned, possibly a grandchild; a null parent or no match gives null.
        NodeList nl = getElementsByTag(parent, name);

        if(nl != null && nl.getLength() > 0)
        {
            Element el = (Element)nl.item(0);
            return el;
        }

        return null;
    }

    public static String getElementText(Element element)
    {
        if(element != null && element.hasChildNodes())
        {
            // Only the first direct child of DOM type 3 (a text node) is returned; element
            // children and later text are skipped, and an element without one gets the StringTable
            // default below.
            for(Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
                if(node.getNodeType() == 3)
                    return node.getNodeValue();
        }

        return StringTable.get(799);
    }

    public static NodeList getElementsByTag(Element parent, String name)
    {

        if(parent == null)
            return null;
        
        NodeList nl = parent.getElementsByTagName(name);
        return nl;
    }

    public static HashSet getColumnNames(SQLiteDatabase db, String dbName)
    {
        Cursor cursor;
        HashSet hashset;
        hashset = new HashSet();
        // The query text is a StringTable prefix, the table name as given, and a StringTable
        // suffix.
        String selectCmd = b_2.i(dbName.length() + 22, StringTable.get(800), dbName, StringTable.get(801));
        cursor = db.rawQuery(selectCmd, null);

        try
        {
            // Only the cursor's column names are read, not its rows, and the finally block closes
            // the cursor even if reading them fails.
            Collections.addAll(hashset,cursor.getColumnNames());
        }
        finally
        {
            cursor.close();
        }
        return hashset;
    }

    public static void secureDatabaseFile(Logger2 logger, SQLiteDatabase db)
    {
        // Read and write permission are first cleared for everyone, then granted back to the owner
        // only; each failing step logs its own warning and the later steps still run.
        File databaseFile = new File(db.getPath());
        if(!databaseFile.setReadable(false, false))
            logger.warn.log(StringTable.get(802));
        if(!databaseFile.setWritable(false, false))
            logger.warn.log(StringTable.get(803));
        if(!databaseFile.setReadable(true, true))
            logger.warn.log(StringTable.get(804));
        if(!databaseFile.setWritable(true, true))
            logger.warn.log(StringTable.get(805));
    }

    /**
     * Makes sure tableName exists and holds every column named in oldSchema, then adds optional
     * columns from name/SQL pairs. Example: table columns {a,b,c,d}, oldSchema naming a and b,
     * pairs {c, sqlC, e, sqlE}; a and b pass, c exists so sqlC is skipped, sqlE runs, and d is
     * logged as unexpected.
     */
    public static void verifySchema(Logger2 logger, SQLiteDatabase db, String tableName, String newSchema, String oldSchema, String arrayOfsourceTarget[])
    {
        boolean tableExists;
        Cursor cursor;
        tableExists = false;
        cursor = null;

        try
        {
            cursor = db.query(StringTable.get(806), new String[]{
                StringTable.get(807)
            }, StringTable.get(808), new String[] {
                tableName
            }, null, null, null);
            // The table counts as existing when the lookup returns at least one row.
            tableExists = cursor.moveToFirst();
        }
        catch(SQLiteException e)
        {
            // A failed lookup is logged and leaves tableExists false, so newSchema is executed
            // below.
            logger.errorLogger.log(StringTable.get(809), tableName, e);
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }

        // Create the table if it doesn't exist.
        if(!tableExists)
            db.execSQL(newSchema);

        try
        {
            // Check to see if all of the columns exist.
            HashSet currentColumns = getColumnNames(db, tableName);

            // Each required name is removed from the set as it is checked, so the set ends up
            // holding only columns not yet accounted for.
            String columns[] = oldSchema.split(StringTable.get(810));

            for(int ii = 0; ii < columns.length; ii++)
            {
                if(!currentColumns.remove(columns[ii]))
                {
                    throw new SQLiteException(StringTable.get(811) + tableName + StringTable.get(812) + columns[ii]);
                }
            }

            if(arrayOfsourceTarget != null)
            {
                // Entries are read in pairs of column name and SQL, and the SQL runs only when
                // that column is missing; with an odd-length array, a missing last name throws
                // ArrayIndexOutOfBoundsException.
                for(int i = 0; i < arrayOfsourceTarget.length; i +=2)
                {
                    if(!currentColumns.remove(arrayOfsourceTarget[i]))
                        db.execSQL(arrayOfsourceTarget[i+1]);
                }
            }

            // Columns still in the set exist in the table but were named nowhere; they are only
            // logged, never dropped.
            if(!currentColumns.isEmpty())
                logger.errorLogger.log(StringTable.get(813), tableName, TextUtils.join(StringTable.get(814), currentColumns));
        }
        catch(SQLiteException e)
        {
            // A missing required column, or an SQL failure during these checks, is logged here
            // with the table name.
            String failure = StringTable.get(815);
            logger.errorLogger.log(failure, tableName);
            // Logged first, then rethrown so the caller still sees the failure.
            throw e;
        }
    }
}
