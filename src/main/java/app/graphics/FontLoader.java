/*
 * Resolves a Typeface from either a FontRequest or a FontFamilyInfo and caches each non-null
 * result under a key built from package, style, weight, resource id and index. For a request it
 * first tries a named system family, then FontCache: a hit is posted to the callback, and on a
 * miss it either loads on the calling thread, waits on the shared executor with a timeout, or
 * starts an asynchronous load that merges concurrent requests for one key. For family info it
 * builds a platform FontFamily from resource files and reports to the callback directly.
 */
package app.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.r_2;

import app.cache.BoundedCache;
import collection.ListMap;
import app.data.FontRequestCallback;
import app.filter.DefaultFilter;
import app.font.FontFamilyInfo;
import app.font.FontFile;
import app.font.FontRequest;
import app.font.FontSource;
import app.proxy.StringTable;
import app.request.RequestCallback;
import app.support.BindingHandler;
import app.tasks.DispatchTask;
import app.tasks.FontCache;
import app.tasks.FontLoadTask;
import app.tasks.FontResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FontLoader {

	public static final BoundedCache typefaceCache =
			new BoundedCache(16);
	public static final InstallTask helper = new InstallTask();
	public static Typeface loadFont(Context context, FontSource source,
							 Resources resources, int resId, String style, int weight, int index,
							 FontRequestCallback fontCallback, boolean isBlocking) {

		Typeface typeface = null;
		boolean noLoader;
		int timeout=-1;
		if (source instanceof FontRequest) {
			FontRequest request = (FontRequest) source;
			String systemFontFamilyName = request.systemFamily;

			if (systemFontFamilyName != null && !systemFontFamilyName.isEmpty()) {
				Typeface tfFromSystemFamilyName = Typeface.create(systemFontFamilyName /* family */, Typeface.NORMAL);
				Typeface tfFromDefault = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
				// An unknown family name can still yield a typeface equal to the default; that
				// result is rejected so the loading paths below run instead.
				if (tfFromSystemFamilyName != null && !tfFromSystemFamilyName.equals(tfFromDefault)) {
					typeface = tfFromSystemFamilyName;
				}
			}
			if (typeface != null) {
				if (fontCallback != null) {
					fontCallback.dispatchSuccess(typeface);
				}
				return typeface;
			}

			// Blocking callers load inline only when fetchMode is 0, using the request's timeout;
			// non-blocking callers load inline only without a callback, always with timeout -1,
			// which means a load on the calling thread with no limit.
			noLoader = (isBlocking ? request.fetchMode
					== 0 : fontCallback == null);
			timeout = (isBlocking ? request.timeout
					: -1);
			Handler handler = new Handler(Looper.getMainLooper());
			BindingHandler callbackWrapper = new BindingHandler(
					fontCallback);
			r_2 query = request.request;
			DefaultFilter key = new DefaultFilter(callbackWrapper,
					handler, 12);
			if (noLoader) {
				BoundedCache fontCache = FontCache.cache;
				String key2 = (String) query.L + StringTable.get(6332) + index;
				typeface =  (Typeface) fontCache.get(key2);
				if (typeface != null) {
					BindingHandler owner = (BindingHandler) key.callback;
					((Handler) key.handler).post(new DispatchTask(key, owner, typeface, 0));
				} else if (timeout == -1) {
					FontResult fontResult = FontCache.loadTypeface(key2, context, query, index);
					key.deliver(fontResult);
					typeface = fontResult.typeface;
				} else {
					FontLoadTask fontLoadTask = new FontLoadTask(key2, context, query, index, 0);
					try {
						Future future = FontCache.executor.submit(fontLoadTask);
						long millis = (long) timeout;
						Object obj;
						try {
							// Waits at most timeout milliseconds. A timeout is turned into an
							// InterruptedException so it reaches the handler below, which posts
							// failure code -3; a failure inside the load is rethrown as a
							// RuntimeException and leaves loadFont.
							obj = future.get(millis, TimeUnit.MILLISECONDS);
						} catch (ExecutionException e) {
							throw new RuntimeException(e);
						} catch (InterruptedException e2) {
							throw e2;
						} catch (TimeoutException e3) {
							throw new InterruptedException(StringTable.get(6333));
						}
						FontResult fontResult = (FontResult) obj;
						key.deliver(fontResult);
						typeface = fontResult.typeface;
					} catch (InterruptedException e4) {
						BindingHandler owner = (BindingHandler) key.callback;
						((Handler) key.handler).post(new app.task.DispatchTask(key, owner, -3, 5));
					}
				}
			} else {
				BoundedCache fontCache = FontCache.cache;
				String key2 = (String) query.L + StringTable.get(6334) + index;
				typeface =  (Typeface) fontCache.get(key2);
				if (typeface != null) {
					BindingHandler owner = (BindingHandler) key.callback;
					((Handler) key.handler).post(new DispatchTask(key, owner, typeface, 0));
				} else {
					RequestCallback reply = new RequestCallback(1, key);
					// Under FontCache.lock, the first request for a key registers a waiter list
					// and starts the load; later requests for that key only append their reply and
					// return null, relying on the running load.
					synchronized (FontCache.lock) {
						ListMap pendingRequests = FontCache.pendingRequests;
						ArrayList waiting = (ArrayList) pendingRequests.getOrDefault(key2, null);
						// A load for this key is already running; just wait for its result.
						if (waiting != null) {
							waiting.add(reply);
							return null;
						}
						ArrayList list = new ArrayList();
						list.add(reply);
						pendingRequests.put(key2, list);
					}
					FontLoadTask fontLoadTask = new FontLoadTask(key2, context, query, index, 1);
					ThreadPoolExecutor executor = FontCache.executor;
					RequestCallback completion = new RequestCallback(2, key2);
					Handler replyHandler;
					// A plain Handler cannot be made on a thread without a Looper, so the
					// completion handler falls back to the main looper; on a miss this branch
					// leaves typeface null, so loadFont returns null.
					if (Looper.myLooper() == null) {
						replyHandler = new Handler(Looper.getMainLooper());
					} else {
						replyHandler = new Handler();
					}
					executor.execute(new DispatchTask(replyHandler, fontLoadTask, completion, 2));
				}
			}
		} else {
			FontFamilyInfo familyInfo = (FontFamilyInfo) source;
			helper.getClass();
			try {
				FontFamily.Builder fontFamilyBuilder = null;
				// Files that throw IOException are skipped; if none load, fontFamilyBuilder stays
				// null and the callback receives failure code -3.
				for (FontFile font : familyInfo.files) {
					try {
						int fontResId = font.resId;
						Font newFont = new Font.Builder(resources, fontResId)
								.setWeight(font.weight)
								.setSlant(font.italic
										? FontStyle.FONT_SLANT_ITALIC
										: FontStyle.FONT_SLANT_UPRIGHT)
								.setTtcIndex(font.ttcIndex)
								.setFontVariationSettings(font.variationSettings)
								.build();
						if (fontFamilyBuilder == null) {
							fontFamilyBuilder = new FontFamily.Builder(newFont);
						} else {
							fontFamilyBuilder.addFont(newFont);
						}
					} catch (IOException ignored) {
					}
				}
				if (fontFamilyBuilder != null) {
					FontFamily fontFamily = fontFamilyBuilder.build();
					Typeface.CustomFallbackBuilder builder =
							new Typeface.CustomFallbackBuilder(fontFamily);
					// The typeface's style is taken from the font InstallTask.pickFont chooses in
					// the built family for the given index.
					builder.setStyle(InstallTask.pickFont(fontFamily,index).getStyle());
					typeface = builder.build();
				}
			} catch (Exception e) {
			}

			if (fontCallback != null) {
				if (typeface != null) {
					fontCallback.dispatchSuccess(typeface);
				} else {
					fontCallback.dispatchFailure(-3);
				}
			}
		}
		// Only non-null typefaces are stored, so failed and pending asynchronous loads are not
		// cached here.
		if (typeface != null) {
			typefaceCache.put(
					createCacheKey(resources, resId, style, weight, index), typeface);
		}
		return typeface;
	}

	/**
	 * Joins package name, style, weight, resource id and index with '-': style regular, weight 400
	 * and index 0 give package-regular-400-resId-0. getResourcePackageName throws for an unknown
	 * resource id.
	 */
	public static String createCacheKey(Resources resources, int resId, String style,
												 int weight, int index) {
		return resources.getResourcePackageName(resId)
				+ '-'
				+ style
				+ '-'
				+ weight
				+ '-'
				+ resId
				+ '-'
				+ index;
	}
}
