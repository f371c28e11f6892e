/*
 * Keeps one process-wide binder that wraps Context.bindService and unbindService, refusing to bind
 * to a component whose package has the stopped flag set. It also records each connection that is
 * not a LocalServiceConnection in a concurrent map so that unbind can find it. bind passes the
 * caller's class name and no executor to bindInternal. bindInternal records the connection before
 * binding and removes it again if binding throws or returns false. unbind removes the entry in
 * every tracked case.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import checks.Preconditions;

import app.proxy.StringTable;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import connections.LocalServiceConnection;

import packages.PackageInspector;

public final class ServiceBinder
{
	/**
	 * Read without the lock on the fast path of getInstance; volatile makes the constructed binder
	 * visible to other threads.
	 */
	public static volatile ServiceBinder instance;
	public static final Object lock;

	static
	{
		lock = new Object();
	}

	/**
	 * Each tracked connection is stored as its own value; LocalServiceConnection instances are
	 * never put here.
	 */
	public final ConcurrentHashMap connections;


	public ServiceBinder()
	{
		this.connections = new ConcurrentHashMap();
	}

	public static ServiceBinder getInstance()
	{
		if ( instance == null )
		{
			synchronized ( lock )
			{
				if ( instance == null )
				{
					instance = new ServiceBinder();
				}
			}
		}
		ServiceBinder binder = instance;
		Preconditions.checkNotNull( binder );
		return binder;
	}

	public final boolean bind( Context ctx, Intent intent, ServiceConnection conn, int flags )
	{
		String n = ctx.getClass().getName();
		return bindInternal( ctx, n, intent, conn, flags, null );
	}

	public final void unbind( Context ctx, ServiceConnection conn )
	{
		// Local connections and connections never tracked here go straight to unbindService;
		// errors from an unknown or already unbound connection are ignored.
		if ( conn instanceof LocalServiceConnection || !this.connections.containsKey( conn ) )
		{
			try
			{
				ctx.unbindService( conn );
				return;
			}

			catch ( IllegalArgumentException | IllegalStateException | NoSuchElementException ignored )
			{
				return;
			}

		}
		try
		{
			// bindInternal stores the key as its own value, so this is the registered connection
			// object.
			ServiceConnection serviceConnection = (ServiceConnection) this.connections.get( conn );
			try
			{
				ctx.unbindService( serviceConnection );
			}

			catch ( IllegalArgumentException | IllegalStateException | NoSuchElementException ex )
			{
			}

		}

		finally
		{
			// Runs even if unbindService throws something not caught above, so the map never keeps
			// an entry for a connection the caller has unbound.
			this.connections.remove( conn );
		}

	}

	/**
	 * n is used only in the duplicate warning; a non-null executor selects the Executor overload
	 * of bindService.
	 */
	public final boolean bindInternal( Context ctx, String n, Intent intent, ServiceConnection conn, int flags, Executor executor )
	{
		ComponentName componentName = intent.getComponent();
		String tag = StringTable.get( 16907 );
		if ( componentName != null )
		{
			String packageName = componentName.getPackageName();
			// the comparison result is not used
			StringTable.get( 16908 ).equals( packageName );
			try
			{
				// A package that is not installed raises NameNotFoundException, which is
				// swallowed, so binding still goes ahead and the system call decides the result.
				ApplicationInfo applicationInfo = PackageInspector.forContext( ctx ).getApplicationInfo( 0, packageName );
				// 0x200000 marks a stopped package
				if ( ( applicationInfo.flags & 0x200000 ) != 0 )
				{
					// The bind is refused with a warning and false, and bindService is never
					// called.
					Log.w( tag, StringTable.get( 16909 ) );
					return false;
				}
			}

			catch ( PackageManager.NameNotFoundException e2 )
			{
			}

		}
		boolean bindService;
		if ( !( conn instanceof LocalServiceConnection ) )
		{
			ServiceConnection serviceConnection = (ServiceConnection) this.connections.putIfAbsent( conn, conn );
			// A warning is logged only when an equal but distinct connection object is already
			// registered; binding the same object again is silent.
			if ( serviceConnection != null && conn != serviceConnection )
			{
				Object[] objArr = { conn, n, intent.getAction() };
				Log.w( tag, String.format( StringTable.get( 16910 ), objArr ) );
			}

			try
			{
				if ( executor == null )
				{
					bindService = ctx.bindService( intent, conn, flags );
				}
				else
				{
					bindService = ctx.bindService( intent, flags, executor, conn );
				}
			}

			catch ( Throwable th2 )
			{
				// The entry is rolled back so that unbind will not treat a failed bind as live;
				// the throwable is rethrown unchanged.
				this.connections.remove( conn, conn );
				throw th2;
			}
			if ( !bindService )
			{
				this.connections.remove( conn, conn );
				return false;
			}
		}
		else
		{
			// Local connections are bound without tracking, so unbind always hands them straight
			// to unbindService.
			if ( executor == null )
			{
				bindService = ctx.bindService( intent, conn, flags );
			}
			else
			{
				bindService = ctx.bindService( intent, flags, executor, conn );
			}
		}
		return bindService;
	}
}
