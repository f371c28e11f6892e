package connect;

/** A connection held for a task to hand out as its result. */
public class Connection {
}
