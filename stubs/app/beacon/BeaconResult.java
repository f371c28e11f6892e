// Stand-in for Play services' advertising id info, the answer of BeaconClient.fetch: the id
// (value) and whether ad tracking is limited (flag).
package app.beacon;

public final class BeaconResult {
    public final Object value;
    public final boolean flag;

    public BeaconResult(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
