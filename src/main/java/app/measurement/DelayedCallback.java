/*
 * Runnable that StartupTask posts, carrying the post time and that task's timestamp; when run, it
 * hands a b_2 built with 15 and itself to the owner's scheduler.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v1_2;

public final class DelayedCallback implements Runnable {

   public final v1_2 owner;
   public final long id;
   public final long startTime;

   public DelayedCallback(v1_2 owner, long startTime, long id) {
      this.owner = owner;
      this.startTime = startTime;
      this.id = id;
   }

   @Override
   public final void run() {
      ((MainThreadHandlerComponent)this.owner.H).getScheduler().execute(new androidx.activity.b_2(15, this));
   }
}
