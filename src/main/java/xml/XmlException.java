package xml;

/**
 * A node of the server protocol's XML could not be written.
 */
public class XmlException extends Exception {

    public XmlException() {
    }

    public XmlException(Throwable cause) {
        super(cause);
    }
}
