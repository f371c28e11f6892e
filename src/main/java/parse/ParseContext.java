package parse;

/**
 * The context the XML readers and writers of the server protocol are handed with each node
 * operation. It carries no state of its own: one shared instance comes from
 * app.data.ContextProvider.get().
 */
public final class ParseContext {
}
