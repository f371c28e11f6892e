package l2;

/** Options of a client, naming the API it logs for. */
public final class q_2 {
    public q_2(String api) {
    }
}
