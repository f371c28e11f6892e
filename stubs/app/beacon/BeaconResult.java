// Stand-in for Play services' advertising id info, the answer of BeaconClient.fetch: the id
// (value) and whether ad tracking is limited (flag).
package app.beacon;

public final class BeaconResult {
    public Object value;
    public boolean flag;
}
