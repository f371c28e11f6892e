/*
 * Static platform helpers. Two EdgeEffect methods take an API 31 path or a legacy path, and one
 * builds a pid-based tag string for a wake lock. Another checks a prefix of an array for nulls,
 * and getInstance hands out RequestThrottler objects from a lazily created shared BoundedCache
 * keyed by ConfigKey.
 */
package app.data;

import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.widget.EdgeEffect;

import android.support.v4.media.b_2;
import app.cache.BoundedCache;
import compat.EdgeEffectApi31;
import compat.EdgeEffectLegacy;
import app.proxy.StringTable;

public abstract class CompatUtils 
{
    public static float getDistance(EdgeEffect edge) 
    {
        // Below API 31 (S) no stretch distance is read, so 0 is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
        {
            return EdgeEffectApi31.getDistance(edge);
        } 
        return 0.0f;
    }

    public static void tagWakeLock(PowerManager.WakeLock wakeLock, String str) 
    {
        // The process id fills the upper 32 bits and the wake lock's identity hash is ORed into
        // the lower bits; for pid 1234 and hash 5 the value is 5299989643269.
        long jVal =
                (((long) Process.myPid()) << 32)
                        | System.identityHashCode(wakeLock);
        // A null or empty tag is replaced by a StringTable default before it is appended to the
        // number.
        if (TextUtils.isEmpty(str)) 
        {
            str = StringTable.get(4013);
        }
        String jStr = String.valueOf(jVal).concat(String.valueOf(str));
    }

    public static float onPull(EdgeEffect edge, float amount, float distance) 
    {
        // API 31 and later return whatever EdgeEffectApi31.onPull reports; older platforms call
        // the legacy helper for its effect and return the requested amount unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 
        {
            return EdgeEffectApi31.onPull(edge, amount, distance);
        } 
        else 
        {
            EdgeEffectLegacy.onPull(edge,amount,distance);
        }
        return amount;
    }

    public static void checkNotNullElements(int count, Object[] objects) 
    {
        // Only the first count slots are checked, and the message carries the index of the first
        // null found; a count above objects.length throws ArrayIndexOutOfBoundsException once i
        // passes the end.
        for (int i = 0; i < count; i += 1) 
        {
            if (objects[i] == null) 
            {
                throw new NullPointerException(b_2.j(StringTable.get(4014), i));
            }
        }
    }
    
    public static BoundedCache cache;
    /**
     * Being static synchronized, the method holds the CompatUtils.class monitor throughout; the
     * inner synchronized block on the same class simply re-enters that lock.
     */
    public static synchronized RequestThrottler getInstance(String str) 
    {

        byte b = 0;
        b = (byte) (b | 1);
        b = (byte) (b | 2);
        byte b2 = b;
        if (b2 != 3) 
        {
            StringBuilder sb2 = new StringBuilder();
            if ((b2 & 1) == 0) 
            {
                sb2.append(StringTable.get(4015));
            }
            if ((b2 & 2) == 0) 
            {
                sb2.append(StringTable.get(4016));
            }
            throw new IllegalStateException(StringTable.get(4017).concat(String.valueOf(sb2)));
        }
        // Each call builds a fresh ConfigKey from str with the fixed arguments true and 1 and
        // looks it up in the shared cache.
        ConfigKey throttlerKey = new ConfigKey(str, true, 1);
        synchronized (CompatUtils.class) 
        {
            // The cache is created on first use and then reused while the field stays set; the
            // lookup result is cast to RequestThrottler.
            if (cache == null) 
            {
                cache = new BoundedCache(1);
            }
            return (RequestThrottler) cache.get(throttlerKey);
        }
    }
}
